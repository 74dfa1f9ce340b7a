/*
 * Function object that stores a Counter in the on_return_batch_data field of a PaymentsScope
 * builder.
 */
package com.stripe.core.bbpos

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.PaymentsScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter

internal object BbposPaymentCollectionListenerReturnBatchDataCounter :
    (PaymentsScope.Builder, Counter) -> Unit {
    override fun invoke(
        incrementCounter: PaymentsScope.Builder,
        event: Counter
    ) {
        // Assignment replaces any Counter already held in this field on the builder.
        incrementCounter.on_return_batch_data = event
    }
}
