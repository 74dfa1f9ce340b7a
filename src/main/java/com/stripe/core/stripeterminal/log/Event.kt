/*
 * Records one timed event: it is created with a start time, closed by end, then converted to an
 * EventResultPb whose service comes from domain and request_id from scope.
 */
package com.stripe.core.stripeterminal.log

import com.stripe.proto.api.gator.EventResultPb

class Event private constructor(val event: String, val scope: String, val domain: String, val startTimeMs: Long) {
    enum class EventResult {
        OK,
        ERROR
    }

    private var outcome: String? = null
    private var result: EventResult? = null
    private var duration: Long = 0

    fun end(endTimeMs: Long, outcome: String? = null) {
        // Any non-null outcome marks an error; a null outcome means OK and stores the success
        // string.
        result = if (outcome != null) EventResult.ERROR else EventResult.OK
        duration = endTimeMs - startTimeMs
        this.outcome = outcome ?: SUCCESS
    }

    fun toProto(): EventResultPb {
        val outcomeStr = outcome ?: ""
        // An event that was never ended has a null result and still maps to OK, with an empty
        // outcome and zero duration.
        val resultPb = when (result) {
            EventResult.ERROR -> EventResultPb.Result.ERROR
            else -> EventResultPb.Result.OK
        }
        return EventResultPb(
            service = domain,
            request_id = scope,
            event = event,
            outcome = outcomeStr,
            result = resultPb,
            duration_ms = duration,
        )
    }

    companion object {
        private const val SUCCESS = "success"

        fun create(event: String, scope: String, domain: String, startTimeMs: Long): Event {
            return Event(event, scope, domain, startTimeMs)
        }
    }
}
