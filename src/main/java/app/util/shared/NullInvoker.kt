package app.util.shared

/**
 * Passed to k0_2.c in SharedFlowHolder as a no-argument function; it always returns null.
 */
object NullInvoker : () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
