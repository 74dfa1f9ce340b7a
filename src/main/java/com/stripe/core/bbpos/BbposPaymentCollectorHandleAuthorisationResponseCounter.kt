/*
 * Function object that stores a Counter in the handle_authorisation_response field of a
 * PaymentsScope builder.
 */
package com.stripe.core.bbpos

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.PaymentsScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter

internal object BbposPaymentCollectorHandleAuthorisationResponseCounter : (
    PaymentsScope.Builder,
    Counter
) -> Unit {
    override fun invoke(
        incrementCounter: PaymentsScope.Builder,
        event: Counter
    ) {
        // Assignment replaces any Counter already held in this field on the builder.
        incrementCounter.handle_authorisation_response = event
    }
}
