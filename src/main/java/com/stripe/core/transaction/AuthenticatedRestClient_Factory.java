/*
 * Constructs AuthenticatedRestClient instances from a base RestClient, a UserAgent source and a
 * TransactionRepository. The RestClient and repository are resolved when get() runs and fixed for
 * that client. The UserAgent provider is handed over unresolved, so the client itself decides
 * when, and how often, to read it.
 */
package com.stripe.core.transaction;

import com.stripe.core.restclient.RestClient;
import com.stripe.proto.model.rest.UserAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatedRestClient_Factory implements Factory<AuthenticatedRestClient> {
    private final Provider<RestClient> baseRestClientProvider;
    private final Provider<UserAgent> userAgentProvider;
    private final Provider<TransactionRepository> transactionRepositoryProvider;

    /**
     * Only stores the providers; no RestClient, UserAgent or repository is created until get()
     * runs.
     */
    public AuthenticatedRestClient_Factory(Provider<RestClient> baseRestClientProvider, Provider<UserAgent> userAgentProvider, Provider<TransactionRepository> transactionRepositoryProvider) {
        this.baseRestClientProvider = baseRestClientProvider;
        this.userAgentProvider = userAgentProvider;
        this.transactionRepositoryProvider = transactionRepositoryProvider;
    }

    @Override
    public AuthenticatedRestClient get() {
        // userAgentProvider is passed as the Provider object, not its value, because the
        // constructor parameter is Provider<UserAgent>; no UserAgent is resolved at this point.
        return newInstance(baseRestClientProvider.get(), userAgentProvider, transactionRepositoryProvider.get());
    }

    public static AuthenticatedRestClient_Factory create(Provider<RestClient> baseRestClientProvider, Provider<UserAgent> userAgentProvider, Provider<TransactionRepository> transactionRepositoryProvider) {
        return new AuthenticatedRestClient_Factory(baseRestClientProvider, userAgentProvider, transactionRepositoryProvider);
    }

    /**
     * Lets code outside the injection graph build a client directly; the UserAgent still has to be
     * wrapped in a Provider.
     */
    public static AuthenticatedRestClient newInstance(RestClient baseRestClient, Provider<UserAgent> userAgentProvider, TransactionRepository transactionRepository) {
        return new AuthenticatedRestClient(baseRestClient, userAgentProvider, transactionRepository);
    }
}
