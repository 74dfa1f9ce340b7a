/*
 * Function object that places a built PaymentsScope into the payments field of a BbposDomain
 * builder.
 */
package com.stripe.core.bbpos

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.BbposDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.PaymentsScope

internal object BbposPaymentCollectorHealthScope : (BbposDomain.Builder, PaymentsScope) -> Unit {
    override fun invoke(withScope: BbposDomain.Builder, scope: PaymentsScope) {
        // Assignment replaces any payments scope set earlier on this builder.
        withScope.payments = scope
    }
}
