/*
 * Singleton two-argument function that sets the end_to_end field of an UpdatesDomain builder to
 * the given EndToEndScope, replacing any scope already present there.
 */
package com.stripe.readerupdate.healthreporter

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.EndToEndScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.UpdatesDomain
import kotlin.jvm.internal.Lambda

internal object UpdateEndToEndHealthReporterHealthLogger2 : Lambda<Unit>(2), Function2<UpdatesDomain.Builder, EndToEndScope, Unit> {
    override operator fun invoke(withScope: UpdatesDomain.Builder, scope: EndToEndScope) {
        withScope.end_to_end = scope
    }
}
