/*
 * Assembles a CrpcClient for ArmadaModule from four injected pieces: the OkHttp client, a base-URL
 * provider, a request-context provider and an interceptor. The factory only stores the providers.
 * get() pulls one value from each, passes them to the module in provideCrpcClient's parameter
 * order, and then rejects a null result. Nothing is cached here, so each get() yields whatever the
 * module returns for that call.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.crpcclient.CustomCrpcInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

public final class ArmadaModule_ProvideCrpcClientFactory implements Factory<CrpcClient> {
    private final javax.inject.Provider<OkHttpClient> httpClientProvider;
    private final javax.inject.Provider<CrpcClient.CrpcRequestContextProvider> requestContextProvider;
    private final javax.inject.Provider<CrpcClient.BaseUrlProvider> serviceUrlProvider;
    private final javax.inject.Provider<CustomCrpcInterceptor> traceLoggingInterceptorProvider;

    /**
     * The parameter order (HTTP client, base URL, request context, interceptor) differs from the
     * field declaration order; the assignments below match each provider to its field by name, and
     * create() uses the same order.
     */
    public ArmadaModule_ProvideCrpcClientFactory(javax.inject.Provider<OkHttpClient> provider, javax.inject.Provider<CrpcClient.BaseUrlProvider> provider2, javax.inject.Provider<CrpcClient.CrpcRequestContextProvider> provider3, javax.inject.Provider<CustomCrpcInterceptor> provider4) {
        this.httpClientProvider = provider;
        this.serviceUrlProvider = provider2;
        this.requestContextProvider = provider3;
        this.traceLoggingInterceptorProvider = provider4;
    }

    public static ArmadaModule_ProvideCrpcClientFactory create(javax.inject.Provider<OkHttpClient> provider, javax.inject.Provider<CrpcClient.BaseUrlProvider> provider2, javax.inject.Provider<CrpcClient.CrpcRequestContextProvider> provider3, javax.inject.Provider<CustomCrpcInterceptor> provider4) {
        return new ArmadaModule_ProvideCrpcClientFactory(provider, provider2, provider3, provider4);
    }

    public static CrpcClient provideCrpcClient(OkHttpClient httpClient, CrpcClient.BaseUrlProvider baseUrlProvider, CrpcClient.CrpcRequestContextProvider crpcRequestContextProvider, CustomCrpcInterceptor customCrpcInterceptor) {
        CrpcClient provideCrpcClient = ArmadaModule.INSTANCE.provideCrpcClient(httpClient, baseUrlProvider, crpcRequestContextProvider, customCrpcInterceptor);
        dagger.internal.Preconditions.checkNotNullFromProvides(provideCrpcClient);
        return provideCrpcClient;
    }

    @Override
    public CrpcClient get() {
        // Each provider is read on every call, left to right; if one throws, the later ones are
        // not read and the module is not reached.
        return provideCrpcClient(this.httpClientProvider.get(), this.serviceUrlProvider.get(), this.requestContextProvider.get(), this.traceLoggingInterceptorProvider.get());
    }
}
