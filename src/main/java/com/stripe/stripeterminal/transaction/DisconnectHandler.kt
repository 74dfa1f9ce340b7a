package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.ReaderController

/** Handles disconnecting from a reader. */
class DisconnectHandler(
    private val readerController: ReaderController
) : TransactionStateHandler() {

    public override fun onEnter(data: ApplicationData?, oldState: TransactionState?) {
        // Only disconnect when coming from EMPTY, CONNECT or REMOVE
        if (oldState in listOf(
                TransactionState.EMPTY,
                TransactionState.CONNECT,
                TransactionState.REMOVE
            )
        ) {
            // A null oldState is not in the list, so it skips disconnect. A missing device skips
            // it too.
            data?.connectionSummary?.device?.also { device ->
                readerController.disconnect(device)
            }
        }
    }
}
