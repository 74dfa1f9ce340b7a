/*
 * Holds a zero default; first access also calls Constraints.fixed(0, 0).
 */
package app.util.shared

import androidx.compose.ui.unit.Constraints

object DefaultConfig {
    @JvmField
    val defaultValue = 0

    init {
        Constraints.fixed(0, 0)
    }
}
