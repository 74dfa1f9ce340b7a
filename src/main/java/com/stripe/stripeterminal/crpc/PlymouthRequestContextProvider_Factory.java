/*
 * A Dagger factory that assembles a PlymouthRequestContextProvider from a SessionTokenManager, an
 * ApplicationInformation and a TerminalStatusManager, each read from its own Provider. get()
 * resolves all three and passes them to newInstance, which constructs a new object on every call.
 * No value is cached between calls.
 */
package com.stripe.stripeterminal.crpc;

import com.stripe.stripeterminal.SessionTokenManager;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.models.ApplicationInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlymouthRequestContextProvider_Factory implements Factory<PlymouthRequestContextProvider> {
    private final Provider<ApplicationInformation> appInfoProvider;
    private final Provider<SessionTokenManager> sessionTokenManagerProvider;
    private final Provider<TerminalStatusManager> terminalStatusManagerProvider;

    /**
     * The arguments run session token manager, app info, terminal status manager, which is not the
     * order the fields are declared in. This order matches newInstance and the
     * PlymouthRequestContextProvider constructor, and create() repeats it.
     */
    public PlymouthRequestContextProvider_Factory(Provider<SessionTokenManager> sessionTokenManagerProvider, Provider<ApplicationInformation> appInfoProvider, Provider<TerminalStatusManager> terminalStatusManagerProvider) {
        this.sessionTokenManagerProvider = sessionTokenManagerProvider;
        this.appInfoProvider = appInfoProvider;
        this.terminalStatusManagerProvider = terminalStatusManagerProvider;
    }

    public static PlymouthRequestContextProvider_Factory create(Provider<SessionTokenManager> sessionTokenManagerProvider, Provider<ApplicationInformation> appInfoProvider, Provider<TerminalStatusManager> terminalStatusManagerProvider) {
        return new PlymouthRequestContextProvider_Factory(sessionTokenManagerProvider, appInfoProvider, terminalStatusManagerProvider);
    }

    public static PlymouthRequestContextProvider newInstance(SessionTokenManager sessionTokenManager, ApplicationInformation applicationInformation, TerminalStatusManager terminalStatusManager) {
        return new PlymouthRequestContextProvider(sessionTokenManager, applicationInformation, terminalStatusManager);
    }

    @Override
    public PlymouthRequestContextProvider get() {
        // The providers are resolved left to right on each call. If one throws, construction stops
        // before the later providers are queried.
        return newInstance(this.sessionTokenManagerProvider.get(), this.appInfoProvider.get(), this.terminalStatusManagerProvider.get());
    }
}
