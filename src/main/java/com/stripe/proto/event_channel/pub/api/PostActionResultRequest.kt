/*
 * Models a request that pairs an optional device description with an optional reader action result
 * as a proto3 Wire message. Callers create it with the constructor, copy or the Builder. The
 * companion ADAPTER writes it as length-delimited fields under tags 1 and 2, followed by any
 * retained unknown bytes, and decodes the same layout back. equals and hashCode cover both fields
 * and the unknown bytes, toString covers only the fields, and redact hands each nested value to
 * that type's own adapter.
 */
package com.stripe.proto.event_channel.pub.api

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.stripe.proto.event_channel.pub.message.ReaderActionResult
import com.stripe.proto.model.common.DeviceInfo
import okio.ByteString

class PostActionResultRequest(
    device_info: DeviceInfo? = null,
    reader_action_result: ReaderActionResult? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PostActionResultRequest, PostActionResultRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * OMIT_IDENTITY means a null value is simply not written, so an absent field costs no bytes.
     */
    @WireField(
        tag = 1,
        adapter = "com.stripe.proto.model.common.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo"
    )
    val device_info: DeviceInfo? = device_info

    @WireField(
        tag = 2,
        adapter = "com.stripe.proto.event_channel.pub.message.ReaderActionResult#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "readerActionResult"
    )
    val reader_action_result: ReaderActionResult? = reader_action_result

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PostActionResultRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (reader_action_result != other.reader_action_result) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode here is a cache field inherited from Message, and 0 marks it as not yet
        // computed, so a message whose hash works out to 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next part; with unknown-field hash 1,
            // device hash 2 and action hash 3, the result is (1*37+2)*37+3 = 1446.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + (reader_action_result?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields are left out, so a request with neither field set prints as
        // PostActionResultRequest{}.
        device_info?.let { result += """device_info=$it""" }
        reader_action_result?.let { result += """reader_action_result=$it""" }
        return result.joinToString(prefix = "PostActionResultRequest{", separator = ", ", postfix = "}")
    }

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        reader_action_result: ReaderActionResult? = this.reader_action_result,
        unknownFields: ByteString = this.unknownFields
    ) = PostActionResultRequest(device_info, reader_action_result, unknownFields)

    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.device_info = device_info
        builder.reader_action_result = reader_action_result
        // Copying the unknown bytes keeps them through a newBuilder().build() round trip.
        builder.addUnknownFields(unknownFields)
        return builder
    }

    class Builder : Message.Builder<PostActionResultRequest, Builder>() {
        @JvmField
        var device_info: DeviceInfo? = null

        @JvmField
        var reader_action_result: ReaderActionResult? = null

        /**
         * The fluent setters return the builder itself, so calls can be chained before build.
         */
        fun device_info(device_info: DeviceInfo?) = apply {
            this.device_info = device_info
        }

        fun reader_action_result(reader_action_result: ReaderActionResult?) = apply {
            this.reader_action_result = reader_action_result
        }

        override fun build() = PostActionResultRequest(
            device_info = device_info,
            reader_action_result = reader_action_result,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PostActionResultRequest> = object : ProtoAdapter<PostActionResultRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            PostActionResultRequest::class,
            "type.googleapis.com/com.stripe.event_channel.pub.api.PostActionResultRequest",
            Syntax.PROTO_3,
            null,
            "src/main/proto/com/stripe/event_channel/pub/api/reader_event_api_service.proto"
        ) {
            override fun encodedSize(value: PostActionResultRequest): Int {
                var size = value.unknownFields.size
                // The size has to agree with what encode emits; each present field adds its tag,
                // its length prefix and the nested body, as computed by the nested adapter.
                value.device_info?.let { size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, it) }
                value.reader_action_result?.let { size += ReaderActionResult.ADAPTER.encodedSizeWithTag(2, it) }
                return size
            }

            override fun encode(writer: ProtoWriter, value: PostActionResultRequest) {
                value.device_info?.let { DeviceInfo.ADAPTER.encodeWithTag(writer, 1, it) }
                value.reader_action_result?.let { ReaderActionResult.ADAPTER.encodeWithTag(writer, 2, it) }
                // Known fields go out in tag order, and the retained unknown bytes follow them.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer takes the fields in reverse order.
            override fun encode(writer: ReverseProtoWriter, value: PostActionResultRequest) {
                // Unknown bytes are written first here, so once the reverse writer flips the order
                // they land after tags 1 and 2, as in the forward encoder.
                writer.writeBytes(value.unknownFields)
                value.reader_action_result?.let { ReaderActionResult.ADAPTER.encodeWithTag(writer, 2, it) }
                value.device_info?.let { DeviceInfo.ADAPTER.encodeWithTag(writer, 1, it) }
            }

            override fun decode(reader: ProtoReader): PostActionResultRequest {
                var device_info: DeviceInfo? = null
                var reader_action_result: ReaderActionResult? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        // Because each tag is handled by plain assignment, a tag that appears
                        // twice keeps only its last occurrence.
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> reader_action_result = ReaderActionResult.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Fields that never appeared stay null, which matches how the encoder omits null
                // fields.
                return PostActionResultRequest(
                    device_info = device_info,
                    reader_action_result = reader_action_result,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Each nested value is passed through its own adapter's redact, and the unknown bytes
            // are dropped entirely.
            override fun redact(value: PostActionResultRequest): PostActionResultRequest = value.copy(
                device_info = value.device_info?.let { DeviceInfo.ADAPTER.redact(it) },
                reader_action_result = value.reader_action_result?.let { ReaderActionResult.ADAPTER.redact(it) },
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
