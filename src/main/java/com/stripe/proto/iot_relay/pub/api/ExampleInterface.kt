/*
 * Receives raw update bytes over an AIDL binding and decodes them as an RPC request that wraps
 * either a notification or a command. The inner payload is sent to the abstract echo or announce
 * handler, chosen by the service method in the wrapper's metadata. Subclasses implement those two
 * suspend methods, and onUpdate bridges to them with runBlocking. The result comes back as an
 * encoded RpcResponse, and decode failures and unknown methods become BAD_REQUEST with
 * INVALID_REQUEST. bindToServiceAndStartListening registers this object as the client's listener
 * for SERVICE_NAME.
 */
package com.stripe.proto.iot_relay.pub.api

import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.core.aidlrpc.AidlRpcUpdateListener
import com.stripe.proto.iot_relay.pub.message.IotCommandRequest
import com.stripe.proto.iot_relay.pub.message.IotNotification
import com.stripe.proto.net.rpc.base.ApplicationEC
import com.stripe.proto.net.rpc.base.RpcEC
import com.stripe.proto.net.rpc.base.RpcRequest
import com.stripe.proto.net.rpc.base.RpcResponse
import com.stripe.wirecrpc.AidlWireClient
import kotlinx.coroutines.runBlocking
import okio.ByteString
import java.io.IOException

public abstract class ExampleInterface(
  public val client: AidlWireClient,
) : AidlRpcUpdateListener.Stub() {
  @Throws(AidlRpcException::class)
  public suspend fun bindToServiceAndStartListening() {
    // Binds to the named service component in the updater package, then registers this object as
    // the update listener for SERVICE_NAME.
    client.bindToService("com.stripe.reader.application.RPC_REQUEST", "com.stripe.updater",
        "com.stripe.updater.services.IotChannelService")
    client.setUpdateListener(SERVICE_NAME, this)
  }

  public abstract suspend fun announce(request: AnnounceRequest): VoidResponse

  public abstract suspend fun echo(request: EchoRequest): EchoResponse

  public override fun onUpdate(update: ByteArray?): ByteArray {
    return try {
      // requireNotNull turns a null update into IllegalArgumentException, which the second catch
      // maps to a BAD_REQUEST response.
      val rpcRequest = RpcRequest.ADAPTER.decode(requireNotNull(update))
      // These stay empty and null when rpcRequest.method is neither "notif" nor "command", so such
      // requests fall to the else branch below.
      var content = ByteString.EMPTY
      var serviceMethod: String? = null
      // Notifications and commands both carry the target method in their metadata
      if (rpcRequest.method == "notif") {
        val notification = IotNotification.ADAPTER.decode(rpcRequest.content)
        serviceMethod = notification.common_metadata?.service_method
        content = notification.payload
      } else if (rpcRequest.method == "command") {
        val command = IotCommandRequest.ADAPTER.decode(rpcRequest.content)
        serviceMethod = command.common_metadata?.service_method
        content = command.payload
      }
      // A missing common_metadata also leaves serviceMethod null. Names match case-sensitively, so
      // "echo" reaches the error branch.
      val rpcResponse = when (serviceMethod) {
        "Echo" -> handleEcho(content)
        "Announce" -> handleAnnounce(content)
        else -> RpcResponse(
            status = RpcEC.BAD_REQUEST,
            application_error = ApplicationEC.INVALID_REQUEST
        )
      }
      rpcResponse.encode()
    } catch (e: IOException) {
      RpcResponse(
          status = RpcEC.BAD_REQUEST,
          application_error = ApplicationEC.INVALID_REQUEST
      ).encode()
    } catch (e: IllegalArgumentException) {
      RpcResponse(
          status = RpcEC.BAD_REQUEST,
          application_error = ApplicationEC.INVALID_REQUEST
      ).encode()
    }
  }

  private fun handleEcho(payload: ByteString): RpcResponse {
    // Catches IOException from decoding the payload or from echo itself; other exceptions
    // propagate to onUpdate, which catches only IOException and IllegalArgumentException.
    return try {
      val decodedRequest = EchoRequest.ADAPTER.decode(payload)
      // runBlocking holds the calling thread until the subclass's echo finishes; the result is
      // re-encoded as the response content.
      val response = runBlocking { echo(decodedRequest) }
      RpcResponse(
          status = RpcEC.RPC_OK,
          application_error = ApplicationEC.OK,
          content = response.encodeByteString()
      )
    } catch (e: IOException) {
      RpcResponse(
          status = RpcEC.BAD_REQUEST,
          application_error = ApplicationEC.INVALID_REQUEST
      )
    }
  }

  /**
   * Same decode, call and encode sequence as handleEcho, routed to announce.
   */
  private fun handleAnnounce(payload: ByteString): RpcResponse {
    return try {
      val decodedRequest = AnnounceRequest.ADAPTER.decode(payload)
      val response = runBlocking { announce(decodedRequest) }
      RpcResponse(
          status = RpcEC.RPC_OK,
          application_error = ApplicationEC.OK,
          content = response.encodeByteString()
      )
    } catch (e: IOException) {
      RpcResponse(
          status = RpcEC.BAD_REQUEST,
          application_error = ApplicationEC.INVALID_REQUEST
      )
    }
  }

  public companion object {
    /**
     * Key under which this listener is registered with the client.
     */
    public const val SERVICE_NAME: String = "ExampleService"
  }
}
