package com.stripe.stripeterminal;

import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;

import java.util.concurrent.ExecutorService;

import jc.d_2;

import pd.a_2;

/**
 * Each get() builds a fresh ConnectionTokenManager. All three sources are read again on every
 * call.
 */
public final class ConnectionTokenManager_Factory implements d_2<ConnectionTokenManager> {
    private final a_2<ce.a_2<Long>> epochProvider;
    private final a_2<ExecutorService> executorProvider;
    private final a_2<ConnectionTokenProvider> tokenProvider;

    /**
     * The parameter order (token provider, epoch, executor) differs from the field declaration
     * order. create(), newInstance() and the constructor must all keep this parameter order.
     */
    public ConnectionTokenManager_Factory(a_2<ConnectionTokenProvider> tokenProvider, a_2<ce.a_2<Long>> epochProvider, a_2<ExecutorService> executorProvider) {
        this.tokenProvider = tokenProvider;
        this.epochProvider = epochProvider;
        this.executorProvider = executorProvider;
    }

    public static ConnectionTokenManager_Factory create(a_2<ConnectionTokenProvider> tokenProvider, a_2<ce.a_2<Long>> epochProvider, a_2<ExecutorService> executorProvider) {
        return new ConnectionTokenManager_Factory(tokenProvider, epochProvider, executorProvider);
    }

    public static ConnectionTokenManager newInstance(ConnectionTokenProvider connectionTokenProvider, ce.a_2<Long> function0, ExecutorService executorService) {
        return new ConnectionTokenManager(connectionTokenProvider, function0, executorService);
    }

    @Override
    public ConnectionTokenManager get() {
        // Every parameter type is distinct, so swapping two arguments fails to compile.
        return newInstance(this.tokenProvider.get(), this.epochProvider.get(), this.executorProvider.get());
    }
}
