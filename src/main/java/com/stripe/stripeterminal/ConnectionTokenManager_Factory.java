/*
 * Supplies ConnectionTokenManager instances through Dagger from three Providers: the token
 * provider, a Kotlin zero-argument function returning Long, and an ExecutorService. The
 * constructor and create() only store the Providers, and nothing is fetched from them before
 * get(). Each get() fetches all three afresh and constructs a new manager from them.
 */
package com.stripe.stripeterminal;

import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;

import java.util.concurrent.ExecutorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionTokenManager_Factory implements Factory<ConnectionTokenManager> {
    /**
     * This Provider yields the Function0 itself rather than a Long, so no Long is computed here;
     * get() passes the function through uncalled.
     */
    private final Provider<kotlin.jvm.functions.Function0<Long>> epochProvider;
    private final Provider<ExecutorService> executorProvider;
    private final Provider<ConnectionTokenProvider> tokenProvider;

    public ConnectionTokenManager_Factory(Provider<ConnectionTokenProvider> tokenProvider, Provider<kotlin.jvm.functions.Function0<Long>> epochProvider, Provider<ExecutorService> executorProvider) {
        this.tokenProvider = tokenProvider;
        this.epochProvider = epochProvider;
        this.executorProvider = executorProvider;
    }

    public static ConnectionTokenManager_Factory create(Provider<ConnectionTokenProvider> tokenProvider, Provider<kotlin.jvm.functions.Function0<Long>> epochProvider, Provider<ExecutorService> executorProvider) {
        return new ConnectionTokenManager_Factory(tokenProvider, epochProvider, executorProvider);
    }

    public static ConnectionTokenManager newInstance(ConnectionTokenProvider connectionTokenProvider, kotlin.jvm.functions.Function0<Long> function0, ExecutorService executorService) {
        return new ConnectionTokenManager(connectionTokenProvider, function0, executorService);
    }

    @Override
    public ConnectionTokenManager get() {
        // Arguments go in constructor order (token provider, function, executor), which differs
        // from the order the fields are declared in.
        return newInstance(this.tokenProvider.get(), this.epochProvider.get(), this.executorProvider.get());
    }
}
