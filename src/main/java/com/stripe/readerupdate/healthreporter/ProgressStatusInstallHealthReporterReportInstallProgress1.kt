/*
 * Singleton two-argument function that writes a Timer event into the install field of a
 * SingleUpdateScope builder, so install timing can be recorded through a function value.
 */
package com.stripe.readerupdate.healthreporter

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.SingleUpdateScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer
import kotlin.jvm.internal.Lambda

internal object ProgressStatusInstallHealthReporterReportInstallProgress1 : Lambda<Unit>(2), Function2<SingleUpdateScope.Builder, Timer, Unit> {
    override operator fun invoke(startTimer: SingleUpdateScope.Builder, event: Timer) {
        startTimer.install = event
    }
}
