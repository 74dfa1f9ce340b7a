package app.deals.map

/**
 * Wrapper class that runs the given action when invoked
 */
class ActionWrapper(
    private val action: () -> Unit
) : () -> Unit {
    /**
     * This runs the wrapped action on every call, with no guard of its own.
     */
    override fun invoke() {
        action()
    }
}
