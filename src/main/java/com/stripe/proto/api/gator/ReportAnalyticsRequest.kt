/*
 * Defines the request message that carries a batch of AnalyticsEvent values, built as a Wire
 * protobuf message with a Builder and a ProtoAdapter. Each event is serialized by
 * AnalyticsEvent.ADAPTER and placed under field 1, one length-delimited record per list element,
 * so the list order survives a round trip. Bytes for fields this message does not recognize are
 * collected into unknownFields on decode and written after the events on encode.
 */
package com.stripe.proto.api.gator

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class ReportAnalyticsRequest(
    events: List<AnalyticsEvent> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReportAnalyticsRequest, ReportAnalyticsRequest.Builder>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.api.gator.AnalyticsEvent#ADAPTER",
        label = WireField.Label.REPEATED,
    )
    /**
     * Order matters here: equals and hashCode compare the list element by element, and the
     * encoders write the events in this order.
     */
    val events: List<AnalyticsEvent> = immutableCopyOf("events", events)

    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.events = events
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReportAnalyticsRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (events != other.events) return false
        return true
    }

    /**
     * Cached in the base class in the same way as AnalyticsEvent's hash, with 0 standing for not
     * yet computed.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + events.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * An empty request prints as ReportAnalyticsRequest{} because the events entry is skipped when
     * the list is empty.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (events.isNotEmpty()) result += """events=$events"""
        return result.joinToString(prefix = "ReportAnalyticsRequest{", separator = ", ", postfix = "}")
    }

    fun copy(events: List<AnalyticsEvent> = this.events, unknownFields: ByteString =
            this.unknownFields): ReportAnalyticsRequest = ReportAnalyticsRequest(events,
            unknownFields)

    class Builder : Message.Builder<ReportAnalyticsRequest, Builder>() {
        @JvmField
        var events: List<AnalyticsEvent> = emptyList()

        // Unlike assigning the public events field directly, this setter runs the list through
        // checkElementsNotNull first.
        fun events(events: List<AnalyticsEvent>): Builder {
            checkElementsNotNull(events)
            this.events = events
            return this
        }

        override fun build(): ReportAnalyticsRequest = ReportAnalyticsRequest(events,
                buildUnknownFields())
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReportAnalyticsRequest> = object : ProtoAdapter<ReportAnalyticsRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            ReportAnalyticsRequest::class,
            "type.googleapis.com/com.stripe.proto.api.gator.ReportAnalyticsRequest",
            Syntax.PROTO_3,
            null,
            "src/main/proto/com/stripe/terminal/terminal/pub/api/gator/gator_service.proto"
        ) {
            // Adds up every event record together with its tag and length prefix. An empty list
            // adds nothing, so an empty request with no unknown bytes encodes to zero bytes.
            override fun encodedSize(value: ReportAnalyticsRequest): Int {
                var size = value.unknownFields.size
                size += AnalyticsEvent.ADAPTER.asRepeated().encodedSizeWithTag(1, value.events)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ReportAnalyticsRequest) {
                AnalyticsEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
                writer.writeBytes(value.unknownFields)
            }

            // The unknown bytes go first and the events second because the reverse writer emits
            // them back to front.
            override fun encode(writer: ReverseProtoWriter, value: ReportAnalyticsRequest) {
                writer.writeBytes(value.unknownFields)
                AnalyticsEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
            }

            // Each tag-1 record is appended as it is read, so events spread across the stream keep
            // their order; any other tag is kept as unknown bytes.
            override fun decode(reader: ProtoReader): ReportAnalyticsRequest {
                val events = mutableListOf<AnalyticsEvent>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> events.add(AnalyticsEvent.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ReportAnalyticsRequest(
                    events = events,
                    unknownFields = unknownFields
                )
            }

            // Redacts each event through AnalyticsEvent's redact, which redacts that event's
            // instant and drops its unknown bytes, and also drops this message's own unknown
            // bytes.
            override fun redact(value: ReportAnalyticsRequest): ReportAnalyticsRequest =
                    value.copy(
                events =
                        value.events.redactElements(AnalyticsEvent.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
