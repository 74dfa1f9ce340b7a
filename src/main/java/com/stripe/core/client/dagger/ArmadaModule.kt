/*
 * Builds one Armada-qualified CrpcClient on the shared HTTP client and hands it to the ArmadaApi,
 * AuthenticationApi and ReaderEventApi wrappers, so all three use the same client and interceptor.
 * Its base URL comes from a lambda that reads the current environment each time it is called, not
 * once when the provider is built.
 */
package com.stripe.core.client.dagger

import com.stripe.core.crpcclient.CrpcClient
import com.stripe.core.crpcclient.CustomCrpcInterceptor
import com.stripe.core.dagger.Armada
import com.stripe.core.dagger.ReportTraces
import com.stripe.core.environment.EnvironmentProvider
import com.stripe.proto.api.armada.ArmadaApi
import com.stripe.proto.event_channel.pub.api.ReaderEventApi
import com.stripe.proto.terminalauth.pub.api.AuthenticationApi

import okhttp3.OkHttpClient as HttpClient

internal object ArmadaModule {
    @Armada
    fun provideCrpcClient(
        httpClient: HttpClient,
        @Armada serviceUrlProvider: CrpcClient.BaseUrlProvider,
        crpcRequestContextProvider: CrpcClient.CrpcRequestContextProvider,
        @ReportTraces traceLoggingInterceptor: CustomCrpcInterceptor
    ): CrpcClient {
        // The trace interceptor is added before build(), so it is fixed into the single client
        // that every API below receives.
        return CrpcClient.Builder(httpClient, serviceUrlProvider, crpcRequestContextProvider)
            .addCustomCrpcInterceptor(traceLoggingInterceptor)
            .build()
    }

    /**
     * Returns a lambda rather than a fixed URL string, so a change of environment is picked up
     * later without rebuilding the client.
     */
    @Armada
    fun provideServiceUrlProvider(environmentProvider: EnvironmentProvider): CrpcClient.BaseUrlProvider =
        CrpcClient.BaseUrlProvider { environmentProvider.environment.armadaApiUrl }

    fun provideArmadaApi(@Armada crpcClient: CrpcClient): ArmadaApi {
        return ArmadaApi(crpcClient)
    }

    fun provideAuthenticationApi(@Armada crpcClient: CrpcClient): AuthenticationApi {
        return AuthenticationApi(crpcClient)
    }

    fun provideReaderEventApi(@Armada crpcClient: CrpcClient): ReaderEventApi {
        return ReaderEventApi(crpcClient)
    }
}
