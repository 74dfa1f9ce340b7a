package com.stripe.stripeterminal.api;

import com.stripe.core.transaction.AuthenticatedRestClient;
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory;

import jc.d_2;

import pd.a_2;

public final class ApiClient_Factory implements d_2<ApiClient> {
    private final a_2<ApiRequestFactory> apiRequestFactoryProvider;
    private final a_2<AuthenticatedRestClient> restClientProvider;

    public ApiClient_Factory(a_2<ApiRequestFactory> apiRequestFactoryProvider, a_2<AuthenticatedRestClient> restClientProvider) {
        this.apiRequestFactoryProvider = apiRequestFactoryProvider;
        this.restClientProvider = restClientProvider;
    }

    public static ApiClient_Factory create(a_2<ApiRequestFactory> apiRequestFactoryProvider, a_2<AuthenticatedRestClient> restClientProvider) {
        return new ApiClient_Factory(apiRequestFactoryProvider, restClientProvider);
    }

    /**
     * Builds from instances the caller already holds, without touching either provider.
     */
    public static ApiClient newInstance(ApiRequestFactory apiRequestFactory, AuthenticatedRestClient authenticatedRestClient) {
        return new ApiClient(apiRequestFactory, authenticatedRestClient);
    }

    @Override
    public ApiClient get() {
        // Nothing is cached: each get() asks the request factory provider, then the rest client
        // provider, and returns a new ApiClient.
        return newInstance(this.apiRequestFactoryProvider.get(), this.restClientProvider.get());
    }
}
