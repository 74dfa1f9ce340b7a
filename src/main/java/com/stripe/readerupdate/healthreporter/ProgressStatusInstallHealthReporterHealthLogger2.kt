/*
 * Singleton two-argument function that puts a SingleUpdateScope into the stage field of an
 * UpdatesDomain builder; calling it again with another scope replaces the earlier one.
 */
package com.stripe.readerupdate.healthreporter

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.SingleUpdateScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.UpdatesDomain
import kotlin.jvm.internal.Lambda

internal object ProgressStatusInstallHealthReporterHealthLogger2 : Lambda<Unit>(2), Function2<UpdatesDomain.Builder, SingleUpdateScope, Unit> {
    override operator fun invoke(withScope: UpdatesDomain.Builder, scope: SingleUpdateScope) {
        withScope.stage = scope
    }
}
