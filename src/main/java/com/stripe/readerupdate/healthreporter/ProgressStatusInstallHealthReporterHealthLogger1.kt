/*
 * Singleton two-argument function that stores an UpdatesDomain message in the updates field of a
 * HealthMetric builder, so the assignment can be passed around as a value.
 */
package com.stripe.readerupdate.healthreporter

import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthMetric
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.UpdatesDomain
import kotlin.jvm.internal.Lambda

internal object ProgressStatusInstallHealthReporterHealthLogger1 : Lambda<Unit>(2), Function2<HealthMetric.Builder, UpdatesDomain, Unit> {
    override operator fun invoke(withDomain: HealthMetric.Builder, domain: UpdatesDomain) {
        withDomain.updates = domain
    }
}
