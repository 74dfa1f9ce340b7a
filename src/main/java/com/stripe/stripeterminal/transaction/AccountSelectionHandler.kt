package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.emv.Confirmation

/** Handles account selection during a transaction. */
class AccountSelectionHandler : TransactionStateHandler() {
    /**
     * Any confirmation other than AccountSelection advances, including when summary or
     * confirmation is null.
     */
    public override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        // Advance once the account is selected
        if (new.summary?.confirmation !is Confirmation.AccountSelection) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Account selected")
        }
    }
}
