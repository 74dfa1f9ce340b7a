/*
 * Assembles a CrpcClient for WardenModule from four providers: an fh.w_2 value, a base-URL
 * provider, a request-context provider and an interceptor. The constructor only stores them. get()
 * reads each once, in provideCrpcClient's parameter order, and passes them to the module. The
 * module's result goes through ke.d_2.c0 before it is returned, and nothing is kept between calls.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.crpcclient.CustomCrpcInterceptor;

import fh.w_2;

import jc.d_2;

public final class WardenModule_ProvideCrpcClientFactory implements d_2<CrpcClient> {
    private final pd.a_2<w_2> httpClientProvider;
    private final pd.a_2<CrpcClient.CrpcRequestContextProvider> requestContextProvider;
    private final pd.a_2<CrpcClient.BaseUrlProvider> serviceUrlProvider;
    private final pd.a_2<CustomCrpcInterceptor> traceLoggingInterceptorProvider;

    /**
     * The parameter order (fh.w_2, base URL, request context, interceptor) differs from the field
     * declaration order; fields are assigned by name below, and create() uses the same order.
     */
    public WardenModule_ProvideCrpcClientFactory(pd.a_2<w_2> provider, pd.a_2<CrpcClient.BaseUrlProvider> provider2, pd.a_2<CrpcClient.CrpcRequestContextProvider> provider3, pd.a_2<CustomCrpcInterceptor> provider4) {
        this.httpClientProvider = provider;
        this.serviceUrlProvider = provider2;
        this.requestContextProvider = provider3;
        this.traceLoggingInterceptorProvider = provider4;
    }

    public static WardenModule_ProvideCrpcClientFactory create(pd.a_2<w_2> provider, pd.a_2<CrpcClient.BaseUrlProvider> provider2, pd.a_2<CrpcClient.CrpcRequestContextProvider> provider3, pd.a_2<CustomCrpcInterceptor> provider4) {
        return new WardenModule_ProvideCrpcClientFactory(provider, provider2, provider3, provider4);
    }

    public static CrpcClient provideCrpcClient(w_2 httpClient, CrpcClient.BaseUrlProvider baseUrlProvider, CrpcClient.CrpcRequestContextProvider crpcRequestContextProvider, CustomCrpcInterceptor customCrpcInterceptor) {
        CrpcClient provideCrpcClient = WardenModule.INSTANCE.provideCrpcClient(httpClient, baseUrlProvider, crpcRequestContextProvider, customCrpcInterceptor);
        ke.d_2.c0(provideCrpcClient);
        return provideCrpcClient;
    }

    @Override
    public CrpcClient get() {
        // If any provider throws, the later ones are not read and the module is not called.
        return provideCrpcClient(this.httpClientProvider.get(), this.serviceUrlProvider.get(), this.requestContextProvider.get(), this.traceLoggingInterceptorProvider.get());
    }
}
