package com.beldato.beldato

import com.stripe.bbota01z.bbota01z.bbota01z.bbota01z.ImageWriter
import com.stripe.core.crpcserver.CrpcLogger
import com.stripe.core.crpcserver.CrpcRequestContext
import com.stripe.core.crpcserver.CrpcResult
import com.stripe.ota.firmware.image.ImageRange
import com.stripe.proto.iot_relay.pub.api.IotResponseInterface
import com.stripe.proto.iot_relay.pub.api.PostResponseRequest
import com.stripe.proto.net.rpc.base.RpcEC
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules of the card-reader SDK's files that their callers rely on. */
class TerminalSdkTest {
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    /** The firmware image writer keeps only what falls in its range, clips at the end and pads with 0xFF. */
    @Test
    fun imageWriterKeepsTheRange() {
        val whole = ByteArrayOutputStream()
        ImageWriter(ImageRange(0x100, 0x107), whole, false).apply {
            write(0x0FE, bytes(1, 2, 3)) // starts before the range: dropped
            write(0x102, bytes(4, 5))
            write(0x106, bytes(6, 7, 8, 9)) // runs past the end: clipped
            flush()
        }
        assertArrayEquals(bytes(0xFF, 0xFF, 4, 5, 0xFF, 0xFF, 6, 7), whole.toByteArray())

        val partial = ByteArrayOutputStream()
        ImageWriter(ImageRange(0x100, 0x107), partial, true).apply { write(0x101, bytes(1, 2)); flush() }
        assertArrayEquals(bytes(0xFF, 1, 2), partial.toByteArray())
    }

    /** The IoT response service finds the request message under the method name it handles. */
    @Test
    fun iotResponseServiceAnswersPostResponse() {
        val answer = CrpcResult.RpcError(RpcEC.BAD_REQUEST, "handled", false)
        val service = object : IotResponseInterface() {
            override val loggers = emptyList<CrpcLogger>()
            override suspend fun postResponse(request: PostResponseRequest, requestContext: CrpcRequestContext) = answer
        }
        val request = service.getMessage("PostResponse")
        assertTrue(request is PostResponseRequest)
        assertSame(answer, service.handleRequest("PostResponse", request!!, CrpcRequestContext()))
    }
}
