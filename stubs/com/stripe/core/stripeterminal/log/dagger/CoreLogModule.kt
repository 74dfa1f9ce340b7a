// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.core.stripeterminal.log.dagger

import com.stripe.core.stripeterminal.log.LogFlusher
import com.stripe.core.stripeterminal.log.LogUploader
import com.stripe.core.stripeterminal.log.TraceFactory
import com.stripe.core.stripeterminal.log.writer.LogWriter
import com.stripe.core.time.Clock

/** Each provider builds the object it names from its arguments. */
object CoreLogModule {
    fun provideLogWriter(): LogWriter = LogWriter()

    fun provideLogFlusher(delayMs: Long, logUploader: LogUploader): LogFlusher = LogFlusher(delayMs, logUploader)

    fun provideTraceFactory(clock: Clock): TraceFactory = TraceFactory(clock)
}
