/*
 * Singleton two-argument function that writes the given Timer event into the check field of a
 * SingleUpdateScope builder, overwriting any earlier check timing.
 */
package com.stripe.readerupdate.healthreporter

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.SingleUpdateScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer
import kotlin.jvm.internal.Lambda

internal object UpdateStepHealthReporterGetEventSetter1 : Lambda<Unit>(2), Function2<SingleUpdateScope.Builder, Timer, Unit> {
    override operator fun invoke(builder: SingleUpdateScope.Builder, event: Timer) {
        builder.check = event
    }
}
