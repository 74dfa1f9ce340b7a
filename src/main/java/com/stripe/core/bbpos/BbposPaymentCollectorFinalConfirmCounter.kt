/*
 * Function object that stores a Counter in the final_confirm field of a PaymentsScope builder.
 */
package com.stripe.core.bbpos

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.PaymentsScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter

internal object BbposPaymentCollectorFinalConfirmCounter :
    (PaymentsScope.Builder, Counter) -> Unit {
    override fun invoke(
        incrementCounter: PaymentsScope.Builder,
        event: Counter
    ) {
        // Plain assignment, so a second call overwrites the earlier Counter rather than combining
        // with it.
        incrementCounter.final_confirm = event
    }
}
