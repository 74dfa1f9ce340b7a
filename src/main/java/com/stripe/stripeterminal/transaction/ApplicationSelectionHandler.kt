package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.emv.Confirmation

/** Handles application selection during a transaction. */
class ApplicationSelectionHandler : TransactionStateHandler() {
    /**
     * This advances on every update whose confirmation is not ApplicationSelection, so a null
     * summary also advances.
     */
    public override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        // Advance once the application is selected
        if (new.summary?.confirmation !is Confirmation.ApplicationSelection) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Application selected")
        }
    }
}
