/*
 * Function object that stores a Counter in the on_return_check_card_result field of a
 * PaymentsScope builder.
 */
package com.stripe.core.bbpos

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.PaymentsScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter

internal object BbposPaymentCollectionListenerReturnCheckCardResultCounter : (
    PaymentsScope.Builder,
    Counter
) -> Unit {
    override fun invoke(
        incrementCounter: PaymentsScope.Builder,
        event: Counter
    ) {
        // Plain assignment, so a second call overwrites the earlier Counter rather than combining
        // with it.
        incrementCounter.on_return_check_card_result = event
    }
}
