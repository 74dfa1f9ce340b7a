/*
 * Starts a reader connection on entry from EMPTY, using the device in the connection summary. It
 * then watches the connection state, moving to READER_INFO on FETCHING_INFO and to DISCONNECT on
 * DISCONNECTING.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.readerconnection.ConnectionState

/** Handles connecting to a reader. */
class ConnectHandler(
    private val readerController: ReaderController
) : TransactionStateHandler() {

    public override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        if (new.connectionSummary?.state == ConnectionState.FETCHING_INFO) {
            transitionTo(TransactionState.READER_INFO)
        } else if (new.connectionSummary?.state == ConnectionState.DISCONNECTING) {
            transitionTo(TransactionState.DISCONNECT)
        }
    }

    public override fun onEnter(data: ApplicationData?, oldState: TransactionState?) {
        // Connect to device when coming from EMPTY
        if (oldState == TransactionState.EMPTY) {
            // Without a connection summary or device, no connection starts and the handler only
            // waits for state updates.
            data?.connectionSummary?.device?.also { device ->
                readerController.connect(device)
            }
        }
    }
}
