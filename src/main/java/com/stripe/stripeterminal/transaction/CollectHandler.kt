/*
 * Drives the collect step. Entering it enables the reader with the summary's configuration. Each
 * later data update that shows a card being processed, a bad insert, a transaction error or a
 * recorded payment moves the transaction to PAYMENT_PROCESSING with a reason label.
 */
package com.stripe.stripeterminal.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.transaction.ChargeAttempt

/** Handles the collect step of a transaction. */
class CollectHandler(
    private val readerController: ReaderController
) : TransactionStateHandler() {

    public override fun onApplicationDataUpdate(new: ApplicationData, old: ApplicationData?) {
        // The checks run in order, so card status wins over the summary. For example,
        // CARD_NOT_WORKING with a summary error set is labelled "Contact - bad insert", not
        // "Transaction error".
        if (new.cardStatus == CardStatus.CARD_PROCESSING) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Contact")
        } else if (new.cardStatus == CardStatus.CARD_NOT_WORKING) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Contact - bad insert")
        } else if (new.summary?.error != null) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Transaction error")
        } else if (new.summary?.hasPayment == true) {
            transitionTo(TransactionState.PAYMENT_PROCESSING, "Magstripe or contactless")
        }
    }

    public override fun onEnter(data: ApplicationData?, oldState: TransactionState?) {
        // Enable the reader unless an extended charge attempt is in progress
        val summary = data?.summary
        if (summary?.chargeAttempt !is ChargeAttempt.ExtendedAttempt) {
            summary?.readerConfiguration?.also { readerConfiguration ->
                readerController.enable(readerConfiguration)
            }
        }
    }
}
