// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.core.crpcclient

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okhttp3.OkHttpClient

class CrpcServiceResolver<T> {
    interface ResolutionStrategy {
        fun resolve(remote: Any): String
    }
}

sealed class CrpcResponse<out T> {
    class Success<T>(val response: T) : CrpcResponse<T>()
    class ApplicationError(val message: String?) : CrpcResponse<Nothing>()
    class RpcError(val isRetryable: Boolean, val message: String?) : CrpcResponse<Nothing>()
}

interface CustomCrpcInterceptor

/** There is no reader service here: every call ends in an RPC error. */
class CrpcClient private constructor() {
    fun interface BaseUrlProvider {
        fun getBaseUrl(): String
    }

    interface CrpcRequestContextProvider

    class Builder(
        httpClient: OkHttpClient,
        baseUrlProvider: BaseUrlProvider,
        requestContextProvider: CrpcRequestContextProvider,
    ) {
        fun addCustomCrpcInterceptor(interceptor: CustomCrpcInterceptor): Builder = this

        fun build(): CrpcClient = CrpcClient()
    }

    fun <Req : Message<Req, *>, Res : Message<Res, *>> blockingPost(
        serviceName: String,
        method: String,
        message: Req,
        requestAdapter: ProtoAdapter<Req>,
        responseAdapter: ProtoAdapter<Res>,
    ): CrpcResponse<Res> = CrpcResponse.RpcError(false, "no card-reader service")
}
