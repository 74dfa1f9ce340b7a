/*
 * Declares, as read-only properties, the Terminal instance and the logging, tracing, clock,
 * device-check and location services that an implementation must provide to whoever holds the
 * component.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.core.stripeterminal.log.EventFactory
import com.stripe.core.stripeterminal.log.LogFlusher
import com.stripe.core.stripeterminal.log.TraceFactory
import com.stripe.core.stripeterminal.log.writer.LogWriter
import com.stripe.core.time.Clock
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.internal.common.LocationHandler
import com.stripe.stripeterminal.introspection.ApiLevelValidator
import com.stripe.stripeterminal.introspection.LocationServicesValidator
import com.stripe.stripeterminal.introspection.RootAccessDetector

/**
 * Gives access to the [Terminal] instance and the services around it.
 */
interface TerminalComponent {

    /**
     * Each member is a val with no setter, so holders can read these objects but not replace them.
     */
    val terminal: Terminal
    val eventFactory: EventFactory
    val traceFactory: TraceFactory
    val logWriter: LogWriter
    /**
     * Typed as a LogFlusher, though it is named for traces.
     */
    val traceFlusher: LogFlusher
    val clock: Clock
    val apiLevelValidator: ApiLevelValidator
    val locationValidator: LocationServicesValidator
    val rootAccessDetector: RootAccessDetector
    val locationHandler: LocationHandler
}
