/*
 * Function object that stores a Counter in the on_request_display_text field of a PaymentsScope
 * builder.
 */
package com.stripe.core.bbpos

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.PaymentsScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter

internal object BbposPaymentCollectionListenerDisplayTextCounter : (
    PaymentsScope.Builder,
    Counter
) -> Unit {
    override fun invoke(
        incrementCounter: PaymentsScope.Builder,
        event: Counter
    ) {
        // Plain assignment, so a second call overwrites the earlier Counter rather than combining
        // with it.
        incrementCounter.on_request_display_text = event
    }
}
