package com.stripe.stripeterminal.callable

import com.stripe.stripeterminal.TerminalSession
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Wraps a session's cancelable operation for the public API; cancel and completion state both
 * delegate to it without extra state.
 */
internal class Cancelable(
    private val operation: TerminalSession.CancelableOperation
) : com.stripe.stripeterminal.external.callable.Cancelable {
    /**
     * Call this to cancel the associated operation.
     * The receiver of the callback indicates whether the cancel succeeded or failed.
     */
    @Throws(TerminalException::class)
    override fun cancel(callback: Callback) {
        operation.startCancel(callback)
    }

    /**
     * Returns true once the operation has been completed or canceled successfully.
     */
    override fun isCompleted(): Boolean {
        return operation.isCompleted
    }
}
