/*
 * On entry, asks the reader for two settings when the update summary reports a
 * configuration-update check in progress. In every other case it moves the transaction straight to
 * CANCELLED.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.readerupdate.UpdateState

/** Reads the reader settings while checking for a configuration update. */
class CheckForUpdateHandler(
    private val readerConfigurationUpdateController: ReaderConfigurationUpdateController
) : TransactionStateHandler() {
    public override fun onEnter(data: ApplicationData?, oldState: TransactionState?) {
        val updateSummary = data?.updateSummary
        // A null data or updateSummary makes this comparison false, so those cases also end in
        // cancellation.
        if (updateSummary?.state == UpdateState.CHECKING_FOR_UPDATE) {
            readerConfigurationUpdateController.readSettings(
                setOf(
                    "9F4E",
                    "9F1A"
                )
            )
        } else {
            transitionTo(TransactionState.CANCELLED)
        }
    }
}
