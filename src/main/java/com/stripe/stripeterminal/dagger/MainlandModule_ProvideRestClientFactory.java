/*
 * Builds a RestClient through MainlandModule from four inputs: an HTTP client of type w_2, a base
 * URL string, a MainlandIdempotencyGenerator and a CustomRestInterceptor. get() reads each input
 * from its a_2 holder and calls provideRestClient. That helper delegates to the module, passes the
 * client to ke.d_2.c0 and returns it. Whether clients are shared across calls is left to the
 * module.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.core.client.rest.MainlandIdempotencyGenerator;
import com.stripe.core.restclient.CustomRestInterceptor;
import com.stripe.core.restclient.RestClient;

import fh.w_2;

import jc.d_2;

import pd.a_2;

public final class MainlandModule_ProvideRestClientFactory implements d_2<RestClient> {
    private final a_2<String> baseUrlProvider;
    private final a_2<CustomRestInterceptor> customRestInterceptorProvider;
    private final a_2<w_2> httpClientProvider;
    private final a_2<MainlandIdempotencyGenerator> idempotencyGeneratorProvider;
    private final MainlandModule module;

    /**
     * The module is stored directly rather than through a holder, so every client comes from this
     * one module instance. The four holders stay unresolved until get().
     */
    public MainlandModule_ProvideRestClientFactory(MainlandModule mainlandModule, a_2<w_2> httpClientProvider, a_2<String> baseUrlProvider, a_2<MainlandIdempotencyGenerator> idempotencyGeneratorProvider, a_2<CustomRestInterceptor> customRestInterceptorProvider) {
        this.module = mainlandModule;
        this.httpClientProvider = httpClientProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.idempotencyGeneratorProvider = idempotencyGeneratorProvider;
        this.customRestInterceptorProvider = customRestInterceptorProvider;
    }

    public static MainlandModule_ProvideRestClientFactory create(MainlandModule mainlandModule, a_2<w_2> httpClientProvider, a_2<String> baseUrlProvider, a_2<MainlandIdempotencyGenerator> idempotencyGeneratorProvider, a_2<CustomRestInterceptor> customRestInterceptorProvider) {
        return new MainlandModule_ProvideRestClientFactory(mainlandModule, httpClientProvider, baseUrlProvider, idempotencyGeneratorProvider, customRestInterceptorProvider);
    }

    /**
     * Static, so code already holding the four values can skip the holders. The arguments are
     * forwarded unchanged in the order httpClient, baseUrl, generator, interceptor.
     */
    public static RestClient provideRestClient(MainlandModule mainlandModule, w_2 httpClient, String baseUrl, MainlandIdempotencyGenerator mainlandIdempotencyGenerator, CustomRestInterceptor customRestInterceptor) {
        RestClient provideRestClient = mainlandModule.provideRestClient(httpClient, baseUrl, mainlandIdempotencyGenerator, customRestInterceptor);
        ke.d_2.c0(provideRestClient);
        return provideRestClient;
    }

    @Override
    public RestClient get() {
        // The holders are read in the order of the module method's parameters, and all four are
        // read again on each call.
        return provideRestClient(this.module, this.httpClientProvider.get(), this.baseUrlProvider.get(), this.idempotencyGeneratorProvider.get(), this.customRestInterceptorProvider.get());
    }
}
