/*
 * Produces a CrpcClient.BaseUrlProvider from WardenModule's provideWireServiceUrlProvider, given
 * the injected EnvironmentProvider. The result has the type that
 * WardenModule_ProvideCrpcClientFactory takes as its base-URL input. Each get() reads the
 * environment provider anew and delegates to the static method.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.environment.EnvironmentProvider;

import jc.d_2;

public final class WardenModule_ProvideWireServiceUrlProviderFactory implements d_2<CrpcClient.BaseUrlProvider> {
    private final pd.a_2<EnvironmentProvider> environmentProvider;

    public WardenModule_ProvideWireServiceUrlProviderFactory(pd.a_2<EnvironmentProvider> provider) {
        this.environmentProvider = provider;
    }

    public static WardenModule_ProvideWireServiceUrlProviderFactory create(pd.a_2<EnvironmentProvider> provider) {
        return new WardenModule_ProvideWireServiceUrlProviderFactory(provider);
    }

    public static CrpcClient.BaseUrlProvider provideWireServiceUrlProvider(EnvironmentProvider environmentProvider) {
        CrpcClient.BaseUrlProvider provideWireServiceUrlProvider = WardenModule.INSTANCE.provideWireServiceUrlProvider(environmentProvider);
        ke.d_2.c0(provideWireServiceUrlProvider);
        return provideWireServiceUrlProvider;
    }

    @Override
    public CrpcClient.BaseUrlProvider get() {
        // No instance is cached here, so whether repeated calls return the same BaseUrlProvider
        // depends on the module.
        return provideWireServiceUrlProvider(this.environmentProvider.get());
    }
}
