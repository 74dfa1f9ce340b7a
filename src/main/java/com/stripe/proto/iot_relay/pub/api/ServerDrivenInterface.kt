/*
 * Receives encoded RPC requests through an AIDL update listener, unwraps them and routes each one
 * to one of four abstract suspend methods that subclasses implement.
 * bindToServiceAndStartListening must run first: it binds the client to a fixed remote service and
 * registers this object under SERVICE_NAME, after which onUpdate is called with raw bytes.
 * onUpdate decodes an RpcRequest, takes the service method and payload from a notification or
 * command envelope, and dispatches on the method name. Each private handler decodes its request
 * type, waits for the subclass result and wraps it in an RpcResponse, turning decode failures into
 * BAD_REQUEST responses.
 */
package com.stripe.proto.iot_relay.pub.api

import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.core.aidlrpc.AidlRpcUpdateListener
import com.stripe.proto.iot_relay.pub.message.IotCommandRequest
import com.stripe.proto.iot_relay.pub.message.IotMetadata
import com.stripe.proto.iot_relay.pub.message.IotNotification
import com.stripe.proto.net.rpc.base.ApplicationEC
import com.stripe.proto.net.rpc.base.RpcEC
import com.stripe.proto.net.rpc.base.RpcRequest
import com.stripe.proto.net.rpc.base.RpcResponse
import com.stripe.wirecrpc.AidlWireClient
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okio.ByteString

/**
 * An interface for a service that can process requests from a [AidlWireClient] [client].
 *
 * Binds the server to a destination service and registers the listener.
 *
 * Messages from the server service appear within the update listener [onUpdate] based on
 * [IotMetadata.service_method] and are mapped to their respective methods.
 */
abstract class ServerDrivenInterface(val client: AidlWireClient) :
    AidlRpcUpdateListener.Stub() {

    companion object {
        /**
         * Key under which bindToServiceAndStartListening registers this listener with the client.
         */
        const val SERVICE_NAME = "ServerDrivenService"
    }

    /**
     * Subclasses implement these four methods; onUpdate reaches each one through its handler when
     * service_method matches its name, and the returned message becomes the RpcResponse content.
     */
    abstract suspend fun processSetupIntent(
        request: ProcessSetupIntentRequest
    ): ProcessSetupIntentResponse

    abstract suspend fun processPaymentIntent(
        request: ProcessPaymentIntentRequest
    ): ProcessPaymentIntentResponse

    abstract suspend fun setReaderDisplay(request: SetReaderDisplayRequest): SetReaderDisplayResponse

    abstract suspend fun cancelAction(request: CancelActionRequest): CancelActionResponse
    /**
     * Decodes the payload, runs the subclass method and returns RPC_OK with the encoded response.
     */
    private fun handleProcessSetupIntent(payload: ByteString): RpcResponse {
        try {
            val methodRequest = ProcessSetupIntentRequest.ADAPTER.decode(payload)
            // runBlocking holds the calling thread until the suspend call finishes, because
            // onUpdate is a plain callback that must return bytes synchronously.
            val methodResponse = runBlocking { processSetupIntent(methodRequest) }
            return RpcResponse(
                status = RpcEC.RPC_OK,
                application_error = ApplicationEC.OK,
                content = methodResponse.encodeByteString(),
            )
        } catch (ex: IOException) {
            // Only an IOException from decoding ends up here; other exceptions from the subclass
            // propagate to onUpdate, which catches only IOException and IllegalArgumentException.
            return RpcResponse(
                status = RpcEC.BAD_REQUEST,
                application_error = ApplicationEC.INVALID_REQUEST,
            )
        }
    }

    /**
     * Same decode, run and wrap steps as handleProcessSetupIntent, for ProcessPaymentIntent.
     */
    private fun handleProcessPaymentIntent(payload: ByteString): RpcResponse {
        try {
            val methodRequest = ProcessPaymentIntentRequest.ADAPTER.decode(payload)
            val methodResponse = runBlocking { processPaymentIntent(methodRequest) }
            return RpcResponse(
                status = RpcEC.RPC_OK,
                application_error = ApplicationEC.OK,
                content = methodResponse.encodeByteString(),
            )
        } catch (ex: IOException) {
            return RpcResponse(
                status = RpcEC.BAD_REQUEST,
                application_error = ApplicationEC.INVALID_REQUEST,
            )
        }
    }

    /**
     * Same steps as handleProcessSetupIntent, for SetReaderDisplay.
     */
    private fun handleSetReaderDisplay(payload: ByteString): RpcResponse {
        try {
            val methodRequest = SetReaderDisplayRequest.ADAPTER.decode(payload)
            val methodResponse = runBlocking { setReaderDisplay(methodRequest) }
            return RpcResponse(
                status = RpcEC.RPC_OK,
                application_error = ApplicationEC.OK,
                content = methodResponse.encodeByteString(),
            )
        } catch (ex: IOException) {
            return RpcResponse(
                status = RpcEC.BAD_REQUEST,
                application_error = ApplicationEC.INVALID_REQUEST,
            )
        }
    }

    /**
     * Same steps as handleProcessSetupIntent, for CancelAction.
     */
    private fun handleCancelAction(payload: ByteString): RpcResponse {
        try {
            val methodRequest = CancelActionRequest.ADAPTER.decode(payload)
            val methodResponse = runBlocking { cancelAction(methodRequest) }
            return RpcResponse(
                status = RpcEC.RPC_OK,
                application_error = ApplicationEC.OK,
                content = methodResponse.encodeByteString(),
            )
        } catch (ex: IOException) {
            return RpcResponse(
                status = RpcEC.BAD_REQUEST,
                application_error = ApplicationEC.INVALID_REQUEST,
            )
        }
    }

    @Throws(AidlRpcException::class)
    suspend fun bindToServiceAndStartListening() {
        val serviceAction = "com.stripe.reader.application.RPC_REQUEST"
        val servicePkg = "com.stripe.updater"
        val serviceClass = "com.stripe.updater.services.IotChannelService"
        // Binding happens before the listener is registered, so registration targets an already
        // bound client; an AidlRpcException from either call leaves this function.
        client.bindToService(serviceAction, servicePkg, serviceClass)

        client.setUpdateListener(SERVICE_NAME, this)
    }

    override fun onUpdate(payload: ByteArray?): ByteArray {
        return try {
            // A null payload makes requireNotNull throw IllegalArgumentException, which the second
            // catch turns into a BAD_REQUEST response.
            val rpcRequest = RpcRequest.ADAPTER.decode(requireNotNull(payload))

            var content: ByteString
            var method: String?
            if (rpcRequest.method == "notif") {
                val request = IotNotification.ADAPTER.decode(rpcRequest.content)
                // A missing common_metadata leaves method null, which falls through to the else
                // branch of the dispatch below.
                method = request.common_metadata?.service_method
                content = request.payload
            } else if (rpcRequest.method == "command") {
                // For example, a "command" request whose metadata says "CancelAction" decodes here
                // and is later routed to handleCancelAction with the inner payload.
                val request = IotCommandRequest.ADAPTER.decode(rpcRequest.content)
                method = request.common_metadata?.service_method
                content = request.payload
            } else {
                // Any other RpcRequest method gets no service method and empty content, so the
                // dispatch answers BAD_REQUEST.
                method = null
                content = ByteString.EMPTY
            }

            // Every branch yields an RpcResponse, and the whole result is encoded once at the end.
            when (method) {
                "ProcessSetupIntent" -> handleProcessSetupIntent(content)
                "ProcessPaymentIntent" -> handleProcessPaymentIntent(content)
                "SetReaderDisplay" -> handleSetReaderDisplay(content)
                "CancelAction" -> handleCancelAction(content)
                else -> RpcResponse(status = RpcEC.BAD_REQUEST,
                    application_error = ApplicationEC.INVALID_REQUEST)
            }.encode()
        } catch (ex: IOException) {
            // Reached when the outer RpcRequest or envelope bytes cannot be decoded.
            RpcResponse(status = RpcEC.BAD_REQUEST, application_error = ApplicationEC.INVALID_REQUEST).encode()
        } catch (ex: IllegalArgumentException) {
            RpcResponse(status = RpcEC.BAD_REQUEST, application_error = ApplicationEC.INVALID_REQUEST).encode()
        }
    }
}
