/*
 * On entry from EMPTY, starts reader discovery with the reader classes and connection type from
 * the connection summary. If either value is null, discovery does not start.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.DiscoveryController

/** Handles reader discovery. */
class DiscoveryHandler(
    private val discoveryController: DiscoveryController
) : TransactionStateHandler() {

    public override fun onEnter(data: ApplicationData?, oldState: TransactionState?) {
        // Start discovery when coming from EMPTY
        if (oldState == TransactionState.EMPTY) {
            // Inside this block data is smart-cast to non-null, so the second lookup needs no safe
            // call on data.
            data?.connectionSummary?.readerClasses?.also { readerClasses ->
                data.connectionSummary?.connectionType?.also { connectionType ->
                    discoveryController.discover(readerClasses, connectionType)
                }
            }
        }
    }
}
