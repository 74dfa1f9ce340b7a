/*
 * Represents a reply with no declared fields, whose only content is unrecognized bytes kept from
 * the wire. The companion adapter reads every incoming tag into unknownFields and writes those
 * bytes back as they were, so a decode followed by a re-encode loses nothing. copy, the Builder
 * and newBuilder all pass the same bytes along, and equality and hashing use them alone.
 */
package com.stripe.proto.event_channel.pub.api

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class PostActionResultResponse(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PostActionResultResponse, PostActionResultResponse.Builder>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PostActionResultResponse) return false
        // Because unknown bytes are the whole state, differing unrecognized content makes two
        // responses unequal.
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * The hash is computed from the bytes on each call instead of being kept in the inherited
     * cache field.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The output is fixed and never shows the unknown bytes.
     */
    override fun toString(): String = "PostActionResultResponse{}"

    fun copy(unknownFields: ByteString = this.unknownFields) = PostActionResultResponse(unknownFields)

    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.addUnknownFields(unknownFields)
        return builder
    }

    class Builder : Message.Builder<PostActionResultResponse, Builder>() {
        /**
         * buildUnknownFields gathers whatever bytes were added to the builder, for example through
         * newBuilder.
         */
        override fun build() = PostActionResultResponse(
            buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PostActionResultResponse> = object : ProtoAdapter<PostActionResultResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            PostActionResultResponse::class,
            "type.googleapis.com/com.stripe.event_channel.pub.api.PostActionResultResponse",
            Syntax.PROTO_3,
            null,
            "src/main/proto/com/stripe/event_channel/pub/api/reader_event_api_service.proto"
        ) {
            override fun encodedSize(value: PostActionResultResponse): Int {
                // This equals the length that encode will write, which an enclosing message needs
                // for its length prefix.
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: PostActionResultResponse) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: PostActionResultResponse) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PostActionResultResponse {
                val token = reader.beginMessage()
                while (true) {
                    // The loop ends when nextTag returns -1, and each other tag is read as an
                    // unknown field so that none of the input is lost.
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PostActionResultResponse(
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redacting clears the unknown bytes, so the result equals PostActionResultResponse().
            override fun redact(value: PostActionResultResponse): PostActionResultResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
