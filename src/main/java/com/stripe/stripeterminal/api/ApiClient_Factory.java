/*
 * A Dagger factory that builds an ApiClient from an ApiRequestFactory and an
 * AuthenticatedRestClient, each taken from its own javax.inject Provider. get() resolves both
 * dependencies and hands them to newInstance. Code that already holds both instances can call
 * newInstance directly and skip the providers.
 */
package com.stripe.stripeterminal.api;

import com.stripe.core.transaction.AuthenticatedRestClient;
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClient_Factory implements Factory<ApiClient> {
    private final Provider<ApiRequestFactory> apiRequestFactoryProvider;
    private final Provider<AuthenticatedRestClient> restClientProvider;

    public ApiClient_Factory(Provider<ApiRequestFactory> apiRequestFactoryProvider, Provider<AuthenticatedRestClient> restClientProvider) {
        this.apiRequestFactoryProvider = apiRequestFactoryProvider;
        this.restClientProvider = restClientProvider;
    }

    /**
     * Only wraps the providers; no dependency is resolved until get() is called.
     */
    public static ApiClient_Factory create(Provider<ApiRequestFactory> apiRequestFactoryProvider, Provider<AuthenticatedRestClient> restClientProvider) {
        return new ApiClient_Factory(apiRequestFactoryProvider, restClientProvider);
    }

    public static ApiClient newInstance(ApiRequestFactory apiRequestFactory, AuthenticatedRestClient authenticatedRestClient) {
        return new ApiClient(apiRequestFactory, authenticatedRestClient);
    }

    @Override
    public ApiClient get() {
        // Both providers are queried on every call, request factory first, and a new ApiClient is
        // built each time, so this factory caches nothing.
        return newInstance(this.apiRequestFactoryProvider.get(), this.restClientProvider.get());
    }
}
