/*
 * Singleton two-argument function that assigns a Timer event to the updates field of an
 * EndToEndScope builder, so that timing can be attached through a function value.
 */
package com.stripe.readerupdate.healthreporter

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.EndToEndScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer
import kotlin.jvm.internal.Lambda

internal object UpdateEndToEndHealthReporterReportFlowExecution2 : Lambda<Unit>(2), Function2<EndToEndScope.Builder, Timer, Unit> {
    override operator fun invoke(reportFlowExecutionWithException: EndToEndScope.Builder, event: Timer) {
        reportFlowExecutionWithException.updates = event
    }
}
