/*
 * Names a traced call by service and method; the companion builds fixed traces for crash and
 * flush.
 */
package com.stripe.core.stripeterminal.log

open class ApplicationTrace(
    val service: String,
    val method: String,
) {
    companion object {
        fun crash(): ApplicationTrace {
            return ApplicationTrace("ApplicationTrace", "crash")
        }

        fun flush(): ApplicationTrace {
            return ApplicationTrace("ApplicationTrace", "flush")
        }
    }
}
