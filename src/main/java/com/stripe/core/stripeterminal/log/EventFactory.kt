/*
 * Creates events stamped with the injected clock's current time in milliseconds as their start
 * time.
 */
package com.stripe.core.stripeterminal.log

import com.stripe.core.time.Clock

internal class EventFactory(private val clock: Clock) {
    fun create(
        event: String,
        scope: String,
        domain: String,
    ): Event {
        return Event.create(event, scope, domain, clock.currentTimeMillis())
    }
}
