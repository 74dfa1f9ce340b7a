// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.proto.api.gator

class EventResultPb(
    val service: String,
    val request_id: String,
    val event: String,
    val outcome: String,
    val result: Result,
    val duration_ms: Long,
) {
    enum class Result { OK, ERROR }
}

interface GatorApi
