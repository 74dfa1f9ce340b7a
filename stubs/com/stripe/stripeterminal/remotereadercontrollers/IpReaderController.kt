// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.stripeterminal.remotereadercontrollers

import com.stripe.core.crpcclient.CrpcServiceResolver
import com.stripe.proto.api.sdk.JackRabbitApi
import com.stripe.stripeterminal.api.ApiClient
import com.stripe.stripeterminal.internal.common.api.JackRabbitApiRequestFactory
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider
import kotlinx.coroutines.CoroutineDispatcher

class IpReaderController(
    apiClient: ApiClient,
    jackrabbitApiResolver: CrpcServiceResolver<JackRabbitApi>,
    requestContextProvider: RemoteReaderRequestContextProvider,
    apiRequestFactory: JackRabbitApiRequestFactory,
    ioCoroutineDispatcher: CoroutineDispatcher,
)
