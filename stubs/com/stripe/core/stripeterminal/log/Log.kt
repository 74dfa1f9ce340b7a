// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.core.stripeterminal.log

import com.stripe.core.time.Clock
import com.stripe.proto.api.gator.GatorApi

class TraceFactory(clock: Clock)

interface LogUploader

class LogFlusher(delayMs: Long, logUploader: LogUploader)

class DeviceRoleLogUploader(deviceUuid: String, role: String, gatorApi: GatorApi) : LogUploader
