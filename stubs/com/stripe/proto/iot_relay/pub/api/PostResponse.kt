// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.proto.iot_relay.pub.api

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

/** An empty message: unknown fields only. */
class PostResponseRequest(unknownFields: ByteString = ByteString.EMPTY) : Message<PostResponseRequest, PostResponseRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder() = Builder()

    class Builder : Message.Builder<PostResponseRequest, Builder>() {
        override fun build() = PostResponseRequest(buildUnknownFields())
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PostResponseRequest> = ProtoAdapter.newMessageAdapter(PostResponseRequest::class.java)
    }
}

/** An empty message: unknown fields only. */
class PostResponseResponse(unknownFields: ByteString = ByteString.EMPTY) : Message<PostResponseResponse, PostResponseResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder() = Builder()

    class Builder : Message.Builder<PostResponseResponse, Builder>() {
        override fun build() = PostResponseResponse(buildUnknownFields())
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PostResponseResponse> = ProtoAdapter.newMessageAdapter(PostResponseResponse::class.java)
    }
}
