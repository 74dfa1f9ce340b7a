// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.proto.event_channel.pub.message

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

/** An empty message: unknown fields only. */
class ReaderActionResult(unknownFields: ByteString = ByteString.EMPTY) : Message<ReaderActionResult, ReaderActionResult.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder() = Builder()

    class Builder : Message.Builder<ReaderActionResult, Builder>() {
        override fun build() = ReaderActionResult(buildUnknownFields())
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReaderActionResult> = ProtoAdapter.newMessageAdapter(ReaderActionResult::class.java)
    }
}
