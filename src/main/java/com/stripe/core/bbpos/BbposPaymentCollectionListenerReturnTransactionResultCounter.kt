/*
 * Function object that stores a Counter in the on_return_transaction_result field of a
 * PaymentsScope builder.
 */
package com.stripe.core.bbpos

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.PaymentsScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter

internal object BbposPaymentCollectionListenerReturnTransactionResultCounter : (
    PaymentsScope.Builder,
    Counter
) -> Unit {
    override fun invoke(
        incrementCounter: PaymentsScope.Builder,
        event: Counter
    ) {
        // The builder parameter is written directly, so repeated calls leave only the last Counter
        // in place.
        incrementCounter.on_return_transaction_result = event
    }
}
