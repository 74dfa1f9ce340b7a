/*
 * Builds a TerminalSession from nine dependencies, each held as an a_2 value whose get() is called
 * once per TerminalSession_Factory.get(). The constructor and create() only store the nine
 * suppliers, and no dependency is produced until get(). get() then fetches them in newInstance's
 * parameter order and passes them to the TerminalSession constructor, so each call yields a fresh
 * session. newInstance lets callers that already hold all nine objects skip the suppliers.
 */
package com.stripe.stripeterminal;

import com.stripe.core.transaction.TransactionRepository;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.Adapter;
import com.stripe.stripeterminal.internal.common.ChargeAttemptManager;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.introspection.LocationServicesValidator;
import com.stripe.stripeterminal.resourcerepository.ProxyResourceRepository;

import jc.d_2;

import pd.a_2;

public final class TerminalSession_Factory implements d_2<TerminalSession> {
    /**
     * Fields are declared alphabetically by type name, not in constructor order; the constructor
     * assigns each field by name, so reordering these declarations changes nothing.
     */
    private final a_2<Adapter> adapterProvider;
    private final a_2<ApiClient> apiClientProvider;
    private final a_2<ChargeAttemptManager> chargeAttemptManagerProvider;
    private final a_2<ConnectionTokenManager> connectionTokenManagerProvider;
    private final a_2<LocationServicesValidator> locationValidatorProvider;
    private final a_2<ProxyResourceRepository> proxyResourceRepositoryProvider;
    private final a_2<SessionTokenManager> sessionTokenManagerProvider;
    private final a_2<TerminalStatusManager> statusManagerProvider;
    private final a_2<TransactionRepository> transactionRepositoryProvider;

    /**
     * This parameter order is the one that create(), newInstance and get() all follow: adapter,
     * API client, location validator, status manager, connection token manager, session token
     * manager, proxy repository, charge attempt manager, transaction repository.
     */
    public TerminalSession_Factory(a_2<Adapter> adapterProvider, a_2<ApiClient> apiClientProvider, a_2<LocationServicesValidator> locationValidatorProvider, a_2<TerminalStatusManager> statusManagerProvider, a_2<ConnectionTokenManager> connectionTokenManagerProvider, a_2<SessionTokenManager> sessionTokenManagerProvider, a_2<ProxyResourceRepository> proxyResourceRepositoryProvider, a_2<ChargeAttemptManager> chargeAttemptManagerProvider, a_2<TransactionRepository> transactionRepositoryProvider) {
        this.adapterProvider = adapterProvider;
        this.apiClientProvider = apiClientProvider;
        this.locationValidatorProvider = locationValidatorProvider;
        this.statusManagerProvider = statusManagerProvider;
        this.connectionTokenManagerProvider = connectionTokenManagerProvider;
        this.sessionTokenManagerProvider = sessionTokenManagerProvider;
        this.proxyResourceRepositoryProvider = proxyResourceRepositoryProvider;
        this.chargeAttemptManagerProvider = chargeAttemptManagerProvider;
        this.transactionRepositoryProvider = transactionRepositoryProvider;
    }

    public static TerminalSession_Factory create(a_2<Adapter> adapterProvider, a_2<ApiClient> apiClientProvider, a_2<LocationServicesValidator> locationValidatorProvider, a_2<TerminalStatusManager> statusManagerProvider, a_2<ConnectionTokenManager> connectionTokenManagerProvider, a_2<SessionTokenManager> sessionTokenManagerProvider, a_2<ProxyResourceRepository> proxyResourceRepositoryProvider, a_2<ChargeAttemptManager> chargeAttemptManagerProvider, a_2<TransactionRepository> transactionRepositoryProvider) {
        return new TerminalSession_Factory(adapterProvider, apiClientProvider, locationValidatorProvider, statusManagerProvider, connectionTokenManagerProvider, sessionTokenManagerProvider, proxyResourceRepositoryProvider, chargeAttemptManagerProvider, transactionRepositoryProvider);
    }

    /**
     * No two parameters share a type, so arguments passed out of order fail to compile instead of
     * wiring the wrong dependency.
     */
    public static TerminalSession newInstance(Adapter adapter, ApiClient apiClient, LocationServicesValidator locationServicesValidator, TerminalStatusManager terminalStatusManager, ConnectionTokenManager connectionTokenManager, SessionTokenManager sessionTokenManager, ProxyResourceRepository proxyResourceRepository, ChargeAttemptManager chargeAttemptManager, TransactionRepository transactionRepository) {
        return new TerminalSession(adapter, apiClient, locationServicesValidator, terminalStatusManager, connectionTokenManager, sessionTokenManager, proxyResourceRepository, chargeAttemptManager, transactionRepository);
    }

    @Override
    public TerminalSession get() {
        // The nine get() calls run left to right in the listed order, so if one supplier throws,
        // the later ones are never called and no session is built.
        return newInstance(this.adapterProvider.get(), this.apiClientProvider.get(), this.locationValidatorProvider.get(), this.statusManagerProvider.get(), this.connectionTokenManagerProvider.get(), this.sessionTokenManagerProvider.get(), this.proxyResourceRepositoryProvider.get(), this.chargeAttemptManagerProvider.get(), this.transactionRepositoryProvider.get());
    }
}
