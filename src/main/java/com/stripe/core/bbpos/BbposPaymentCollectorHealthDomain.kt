/*
 * Function object that attaches a BbposDomain to a HealthMetric builder through its bbpos field.
 */
package com.stripe.core.bbpos

import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthMetric
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.BbposDomain

internal object BbposPaymentCollectorHealthDomain : (HealthMetric.Builder, BbposDomain) -> Unit {
    override fun invoke(withDomain: HealthMetric.Builder, domain: BbposDomain) {
        // Assignment replaces any bbpos domain the builder already held.
        withDomain.bbpos = domain
    }
}
