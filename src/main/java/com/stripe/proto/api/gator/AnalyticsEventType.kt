/*
 * Lists the known analytics event types with their protobuf numbers and provides the adapter that
 * reads and writes them; 0 is the proto3 default.
 */
package com.stripe.proto.api.gator

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class AnalyticsEventType(
    override val value: Int,
) : WireEnum {
    ANALYTICS_EVENT_TYPE_INVALID(0),
    NETWORK_TELEMETRY(1),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AnalyticsEventType> = object : EnumAdapter<AnalyticsEventType>(
            AnalyticsEventType::class,
            Syntax.PROTO_3,
            ANALYTICS_EVENT_TYPE_INVALID
        ) {
            override fun fromValue(value: Int): AnalyticsEventType? = AnalyticsEventType.fromValue(value)
        }

        /**
         * Any number other than 0 or 1 gives null, which the adapter reports as the exception that
         * AnalyticsEvent's decoder catches.
         */
        @JvmStatic
        fun fromValue(value: Int): AnalyticsEventType? = when (value) {
            0 -> ANALYTICS_EVENT_TYPE_INVALID
            1 -> NETWORK_TELEMETRY
            else -> null
        }
    }
}
