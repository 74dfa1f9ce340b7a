// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.core.crpcserver

import com.squareup.wire.Message
import com.stripe.proto.net.rpc.base.RpcEC

class CrpcRequestContext

sealed class CrpcResult<out T> {
    class RpcError(val code: RpcEC, val description: String, val retryable: Boolean) : CrpcResult<Nothing>()
}

interface CrpcLogger {
    fun preCallAction(service: String, method: String, request: Message<*, *>)
    fun postCallAction(service: String, method: String, result: CrpcResult<*>)
}

interface CrpcService {
    val serviceName: String
    val loggers: List<CrpcLogger>
    fun getMessage(method: String): Message<*, *>?
    fun handleRequest(method: String, request: Message<*, *>, requestContext: CrpcRequestContext): CrpcResult<Message<*, *>>
}
