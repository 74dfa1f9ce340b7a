/*
 * Function object that stores a Gauge, not a Counter, in the on_request_select_application field
 * of a PaymentsScope builder.
 */
package com.stripe.core.bbpos

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.PaymentsScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Gauge

internal object BbposPaymentCollectionListenerSelectApplicationGauge :
    (PaymentsScope.Builder, Gauge) -> Unit {
    override fun invoke(
        recordGauge: PaymentsScope.Builder,
        event: Gauge
    ) {
        // Assignment replaces any Gauge already held in this field on the builder.
        recordGauge.on_request_select_application = event
    }
}
