/*
 * Singleton two-argument function that assigns an UpdatesDomain message to the updates field of a
 * HealthMetric builder, overwriting whatever domain the builder held before.
 */
package com.stripe.readerupdate.healthreporter

import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthMetric
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.UpdatesDomain
import kotlin.jvm.internal.Lambda

internal object UpdateEndToEndHealthReporterHealthLogger1 : Lambda<Unit>(2), Function2<HealthMetric.Builder, UpdatesDomain, Unit> {
    override operator fun invoke(withDomain: HealthMetric.Builder, domain: UpdatesDomain) {
        withDomain.updates = domain
    }
}
