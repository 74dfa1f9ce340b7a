package app.util.shared

import h3.a_2

object DefaultConfig {
    @JvmField
    val defaultValue = 0

    /**
     * Runs once, on first use of this object, before any member is read.
     */
    init {
        a_2.a_3.c(0, 0)
    }
}
