/*
 * Singleton two-argument function that writes the given Timer event into the download field of a
 * SingleUpdateScope builder, overwriting any earlier download timing.
 */
package com.stripe.readerupdate.healthreporter

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.SingleUpdateScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer
import kotlin.jvm.internal.Lambda

internal object UpdateStepHealthReporterGetEventSetter2 : Lambda<Unit>(2), Function2<SingleUpdateScope.Builder, Timer, Unit> {
    override operator fun invoke(builder: SingleUpdateScope.Builder, event: Timer) {
        builder.download = event
    }
}
