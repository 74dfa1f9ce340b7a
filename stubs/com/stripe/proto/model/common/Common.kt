// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.proto.model.common

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

/** An empty message: unknown fields only. */
class InstantPb(unknownFields: ByteString = ByteString.EMPTY) : Message<InstantPb, InstantPb.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder() = Builder()

    class Builder : Message.Builder<InstantPb, Builder>() {
        override fun build() = InstantPb(buildUnknownFields())
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<InstantPb> = ProtoAdapter.newMessageAdapter(InstantPb::class.java)
    }
}

/** An empty message: unknown fields only. */
class DeviceInfo(unknownFields: ByteString = ByteString.EMPTY) : Message<DeviceInfo, DeviceInfo.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder() = Builder()

    class Builder : Message.Builder<DeviceInfo, Builder>() {
        override fun build() = DeviceInfo(buildUnknownFields())
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DeviceInfo> = ProtoAdapter.newMessageAdapter(DeviceInfo::class.java)
    }
}
