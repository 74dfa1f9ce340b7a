package app.util.shared

/**
 * Passed to staticCompositionLocalOf in SharedFlowHolder as a no-argument function; it always returns null.
 */
object NullInvoker : () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
