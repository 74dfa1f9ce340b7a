/*
 * Covers the step after a payment method is presented. Entering it disables the reader unless the
 * previous state was PAYMENT_COMPLETE. Later updates send a completed charge attempt to
 * CHARGE_ATTEMPT_SUMMARY and an extended one back to COLLECT.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.core.transaction.ChargeAttempt

/** Handles the transaction step after a payment method was presented. */
class CollectPaymentPresentHandler(
    private val readerController: ReaderController
) : TransactionStateHandler() {

    public override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        val summary = new.summary
        // Any other or null charge attempt leaves the state unchanged.
        if (summary?.chargeAttempt is ChargeAttempt.CompletedAttempt) {
            transitionTo(TransactionState.CHARGE_ATTEMPT_SUMMARY, "Showing charge attempt summary")
        } else if (summary?.chargeAttempt is ChargeAttempt.ExtendedAttempt) {
            transitionTo(TransactionState.COLLECT, "Re-attempting collect")
        }
    }

    public override fun onEnter(data: ApplicationData?, oldState: TransactionState?) {
        // Don't disable in the PAYMENT_COMPLETE case
        if (oldState != TransactionState.PAYMENT_COMPLETE) {
            readerController.disable()
        }
    }
}
