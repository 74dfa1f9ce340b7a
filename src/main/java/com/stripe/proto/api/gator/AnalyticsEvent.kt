/*
 * Defines an immutable protobuf message for one analytics event, holding an event type, a reader
 * UUID string, an optional InstantPb timestamp and a string-to-string tag map, along with a
 * mutable Builder and a ProtoAdapter that serializes it through the Wire runtime. Values come in
 * through the constructor, copy, Builder.build or ADAPTER.decode, and go out through ADAPTER's
 * encode methods. Those methods follow proto3 rules and leave out any field that sits at its
 * default. Unrecognized bytes read during decoding are carried in unknownFields and written back
 * on encode, so a decode-then-encode round trip keeps them.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import com.stripe.proto.model.common.InstantPb
import okio.ByteString

/**
 * tags and unknownFields are plain constructor parameters, not properties: tags becomes the
 * property below through immutableCopyOf, and unknownFields is handed to the Message base class.
 */
class AnalyticsEvent(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.api.gator.AnalyticsEventType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "eventType",
    )
    val event_type: AnalyticsEventType = AnalyticsEventType.ANALYTICS_EVENT_TYPE_INVALID,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "readerUuid",
    )
    val reader_uuid: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.stripe.proto.model.common.InstantPb#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val instant: InstantPb? = null,
    tags: Map<String, String> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AnalyticsEvent, AnalyticsEvent.Builder>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    )
    /**
     * On the wire each entry is its own tag-4 record holding a key and a value, which is why
     * decode merges entries with putAll.
     */
    val tags: Map<String, String> = immutableCopyOf("tags", tags)

    /**
     * Moves every field and the unknown bytes into a fresh Builder, so calling build() on it with
     * no changes gives an instance equal to this one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.event_type = event_type
        builder.reader_uuid = reader_uuid
        builder.instant = instant
        builder.tags = tags
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Unknown bytes take part in the comparison, so an event decoded with an unrecognized event
     * type number differs from one built with the same known fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AnalyticsEvent) return false
        if (unknownFields != other.unknownFields) return false
        if (event_type != other.event_type) return false
        if (reader_uuid != other.reader_uuid) return false
        if (instant != other.instant) return false
        if (tags != other.tags) return false
        return true
    }

    /**
     * The hash is cached in the base class's hashCode slot, where 0 means not yet computed; a
     * message whose hash really comes out as 0 is simply recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (event_type?.hashCode() ?: 0)
            result = result * 37 + (reader_uuid?.hashCode() ?: 0)
            result = result * 37 + (instant?.hashCode() ?: 0)
            result = result * 37 + tags.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * event_type and reader_uuid are always listed, even at their defaults, while instant and tags
     * appear only when set; reader_uuid passes through sanitize before printing.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """event_type=$event_type"""
        result += """reader_uuid=${sanitize(reader_uuid)}"""
        if (instant != null) result += """instant=$instant"""
        if (tags.isNotEmpty()) result += """tags=$tags"""
        return result.joinToString(prefix = "AnalyticsEvent{", separator = ", ", postfix = "}")
    }

    fun copy(
        event_type: AnalyticsEventType = this.event_type,
        reader_uuid: String = this.reader_uuid,
        instant: InstantPb? = this.instant,
        tags: Map<String, String> = this.tags,
        unknownFields: ByteString = this.unknownFields,
    ): AnalyticsEvent = AnalyticsEvent(event_type, reader_uuid, instant, tags, unknownFields)

    class Builder : Message.Builder<AnalyticsEvent, Builder>() {
        @JvmField
        var event_type: AnalyticsEventType = AnalyticsEventType.ANALYTICS_EVENT_TYPE_INVALID

        @JvmField
        var reader_uuid: String = ""

        @JvmField
        var instant: InstantPb? = null

        @JvmField
        var tags: Map<String, String> = emptyMap()

        fun event_type(event_type: AnalyticsEventType): Builder {
            this.event_type = event_type
            return this
        }

        fun reader_uuid(reader_uuid: String): Builder {
            this.reader_uuid = reader_uuid
            return this
        }

        fun instant(instant: InstantPb?): Builder {
            this.instant = instant
            return this
        }

        fun tags(tags: Map<String, String>): Builder {
            this.tags = tags
            return this
        }

        // The builder's fields are public and unchecked, so build() takes whatever they hold at
        // that moment and appends any unknown fields gathered through addUnknownFields.
        override fun build(): AnalyticsEvent = AnalyticsEvent(event_type, reader_uuid, instant,
                tags, buildUnknownFields())
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AnalyticsEvent> = object : ProtoAdapter<AnalyticsEvent>(
            FieldEncoding.LENGTH_DELIMITED,
            AnalyticsEvent::class,
            "type.googleapis.com/com.stripe.proto.api.gator.AnalyticsEvent",
            Syntax.PROTO_3,
            null,
            "src/main/proto/com/stripe/terminal/terminal/pub/api/gator/gator_service.proto"
        ) {
            // Created on first use; it encodes and decodes each map entry with the string adapter
            // for both the key and the value.
            private val tagsAdapter: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(STRING, STRING)
            }

            // Must agree byte for byte with encode, so a field at its proto3 default (INVALID
            // type, empty string, null instant) adds nothing. For example, an event with no tags
            // and only reader_uuid = "ab" costs 1 tag byte, 1 length byte and 2 data bytes, 4
            // bytes in all.
            override fun encodedSize(value: AnalyticsEvent): Int {
                var size = value.unknownFields.size
                if (value.event_type != AnalyticsEventType.ANALYTICS_EVENT_TYPE_INVALID) size += AnalyticsEventType.ADAPTER.encodedSizeWithTag(1, value.event_type)
                if (value.reader_uuid != "") size += STRING.encodedSizeWithTag(2, value.reader_uuid)
                if (value.instant != null) size += InstantPb.ADAPTER.encodedSizeWithTag(3, value.instant)
                size += tagsAdapter.encodedSizeWithTag(4, value.tags)
                return size
            }

            override fun encode(writer: ProtoWriter, value: AnalyticsEvent) {
                if (value.event_type != AnalyticsEventType.ANALYTICS_EVENT_TYPE_INVALID) AnalyticsEventType.ADAPTER.encodeWithTag(writer, 1, value.event_type)
                if (value.reader_uuid != "") STRING.encodeWithTag(writer, 2, value.reader_uuid)
                if (value.instant != null) InstantPb.ADAPTER.encodeWithTag(writer, 3, value.instant)
                tagsAdapter.encodeWithTag(writer, 4, value.tags)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backwards. Fields are therefore
            // written here in reverse order, unknown bytes first and tag 1 last, which gives the
            // same byte layout as the forward encode above.
            override fun encode(writer: ReverseProtoWriter, value: AnalyticsEvent) {
                writer.writeBytes(value.unknownFields)
                tagsAdapter.encodeWithTag(writer, 4, value.tags)
                if (value.instant != null) InstantPb.ADAPTER.encodeWithTag(writer, 3, value.instant)
                if (value.reader_uuid != "") STRING.encodeWithTag(writer, 2, value.reader_uuid)
                if (value.event_type != AnalyticsEventType.ANALYTICS_EVENT_TYPE_INVALID) AnalyticsEventType.ADAPTER.encodeWithTag(writer, 1, value.event_type)
            }

            // Fields may arrive in any order and may repeat. For tags 2 and 3 the last occurrence
            // wins, while every tag-4 entry is merged into one map, and a repeated key keeps the
            // later value.
            override fun decode(reader: ProtoReader): AnalyticsEvent {
                var eventType: AnalyticsEventType = AnalyticsEventType.ANALYTICS_EVENT_TYPE_INVALID
                var readerUuid: String = ""
                var instant: InstantPb? = null
                val tags = mutableMapOf<String, String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // An event type number this enum does not know, such as 7, is kept as a
                        // tag-1 varint in unknownFields instead of failing. eventType stays
                        // ANALYTICS_EVENT_TYPE_INVALID, and re-encoding writes the 7 back out.
                        1 -> try {
                            eventType = AnalyticsEventType.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> readerUuid = STRING.decode(reader)
                        3 -> instant = InstantPb.ADAPTER.decode(reader)
                        4 -> tags.putAll(tagsAdapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AnalyticsEvent(
                    event_type = eventType,
                    reader_uuid = readerUuid,
                    instant = instant,
                    tags = tags,
                    unknownFields = unknownFields
                )
            }

            // Only instant is redacted, through InstantPb's own adapter, and the unknown bytes are
            // dropped; event_type, reader_uuid and tags come back unchanged.
            override fun redact(value: AnalyticsEvent): AnalyticsEvent = value.copy(
                instant = value.instant?.let(InstantPb.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
