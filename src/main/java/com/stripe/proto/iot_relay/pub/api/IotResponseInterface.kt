/*
 * Server-side base for the IotResponseService cRPC service. getMessage supplies an empty request
 * instance for a method name, and handleRequest dispatches a message of that type. Only
 * "PostResponse" is recognised. For it, each logger's pre-call hook runs, then the subclass's
 * suspend postResponse via runBlocking, then each post-call hook. Unknown methods get a
 * BAD_REQUEST RpcError.
 */
package com.stripe.proto.iot_relay.pub.api

import com.squareup.wire.Message
import com.stripe.core.crpcserver.CrpcRequestContext
import com.stripe.core.crpcserver.CrpcResult
import com.stripe.core.crpcserver.CrpcService
import com.stripe.proto.net.rpc.base.RpcEC
import kotlinx.coroutines.runBlocking

public abstract class IotResponseInterface : CrpcService {
  public open override val serviceName: String = "IotResponseService"

  public abstract suspend fun postResponse(request: PostResponseRequest, requestContext: CrpcRequestContext):
      CrpcResult<PostResponseResponse>

  private fun handlePostResponse(message: PostResponseRequest, requestContext: CrpcRequestContext):
      CrpcResult<PostResponseResponse> = runBlocking { postResponse(message, requestContext)}

  /**
   * Returns null for any method other than "PostResponse".
   */
  public open override fun getMessage(method: String): Message<*, *>? = when (method) {
    "PostResponse" -> PostResponseRequest()
    else -> null
  }

  /**
   * The whole when result is cast unchecked to CrpcResult<Message<*, *>>, since each branch has a
   * narrower type.
   */
  public open override fun handleRequest(
    method: String,
    request: Message<*, *>,
    requestContext: CrpcRequestContext
  ): CrpcResult<Message<*, *>> = when (method) {
    "PostResponse" -> {
      // The cast expects the PostResponseRequest type that getMessage produces for this method;
      // any other type throws ClassCastException.
      val postResponseRequest = request as PostResponseRequest
      // Loggers receive the label "IotResponseApi", not serviceName.
      loggers.forEach { logger -> logger.preCallAction("IotResponseApi", method, postResponseRequest) }
      val response = handlePostResponse(postResponseRequest, requestContext)
      loggers.forEach { logger -> logger.postCallAction("IotResponseApi", method, response) }
      response
    }
    else -> CrpcResult.RpcError(
      RpcEC.BAD_REQUEST, "Unable to handle RPC request, method not found: ${method}", true
    )
  } as CrpcResult<Message<*, *>>
}
