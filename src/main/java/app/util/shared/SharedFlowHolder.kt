package app.util.shared

import h1.k0_2

/**
 * The value is created once, on first access to this object, with NullInvoker as the argument to
 * k0_2.c.
 */
object SharedFlowHolder {
    @JvmField
    val sharedFlow = k0_2.c(NullInvoker)
}
