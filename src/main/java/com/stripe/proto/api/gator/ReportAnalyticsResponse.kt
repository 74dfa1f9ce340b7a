/*
 * Represents a reply message with no declared fields, so its only content is whatever unrecognized
 * bytes arrived on the wire. The Wire adapter in the companion decodes every tag into
 * unknownFields and writes those bytes back unchanged, so data from a newer schema survives a
 * decode and re-encode. Builder, copy and newBuilder all carry the same bytes forward, and equals
 * and hashCode depend on them alone.
 */
package com.stripe.proto.api.gator

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class ReportAnalyticsResponse(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ReportAnalyticsResponse, ReportAnalyticsResponse.Builder>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReportAnalyticsResponse) return false
        // Unknown bytes are the only state, so two instances that received different unrecognized
        // fields compare unequal.
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The output is fixed and shows nothing even when unknown fields are present.
     */
    override fun toString(): String = "ReportAnalyticsResponse{}"

    fun copy(unknownFields: ByteString = this.unknownFields) = ReportAnalyticsResponse(unknownFields)

    override fun newBuilder(): Builder {
        val builder = Builder()
        // Seeding the builder with the stored bytes makes newBuilder().build() produce a message
        // equal to this one.
        builder.addUnknownFields(unknownFields)
        return builder
    }

    class Builder : Message.Builder<ReportAnalyticsResponse, Builder>() {
        override fun build() = ReportAnalyticsResponse(
            buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReportAnalyticsResponse> = object : ProtoAdapter<ReportAnalyticsResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            ReportAnalyticsResponse::class,
            "type.googleapis.com/com.stripe.proto.api.gator.ReportAnalyticsResponse",
            Syntax.PROTO_3,
            null,
            "src/main/proto/com/stripe/terminal/terminal/pub/api/gator/gator_service.proto"
        ) {
            override fun encodedSize(value: ReportAnalyticsResponse): Int {
                // This must match the byte count that encode writes, because an enclosing message
                // uses it for the length prefix; here that is just the retained bytes.
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: ReportAnalyticsResponse) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ReportAnalyticsResponse) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ReportAnalyticsResponse {
                val token = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 at the end of this message, and every other tag is
                    // captured as an unknown field.
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ReportAnalyticsResponse(
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redaction discards the unknown bytes, which leaves an empty message.
            override fun redact(value: ReportAnalyticsResponse): ReportAnalyticsResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
