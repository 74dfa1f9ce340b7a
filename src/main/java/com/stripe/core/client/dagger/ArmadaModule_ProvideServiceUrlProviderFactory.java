/*
 * Produces a CrpcClient.BaseUrlProvider by handing the injected EnvironmentProvider to
 * ArmadaModule. The result has the type that ArmadaModule_ProvideCrpcClientFactory takes as its
 * base-URL input. The factory keeps only the environment provider and reads it once per get().
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.environment.EnvironmentProvider;

import dagger.internal.Factory;

public final class ArmadaModule_ProvideServiceUrlProviderFactory implements Factory<CrpcClient.BaseUrlProvider> {
    private final javax.inject.Provider<EnvironmentProvider> environmentProvider;

    public ArmadaModule_ProvideServiceUrlProviderFactory(javax.inject.Provider<EnvironmentProvider> provider) {
        this.environmentProvider = provider;
    }

    public static ArmadaModule_ProvideServiceUrlProviderFactory create(javax.inject.Provider<EnvironmentProvider> provider) {
        return new ArmadaModule_ProvideServiceUrlProviderFactory(provider);
    }

    public static CrpcClient.BaseUrlProvider provideServiceUrlProvider(EnvironmentProvider environmentProvider) {
        CrpcClient.BaseUrlProvider provideServiceUrlProvider = ArmadaModule.INSTANCE.provideServiceUrlProvider(environmentProvider);
        // A null provider from the module is rejected here with NullPointerException instead of
        // being passed on to whoever asked for it.
        dagger.internal.Preconditions.checkNotNullFromProvides(provideServiceUrlProvider);
        return provideServiceUrlProvider;
    }

    @Override
    public CrpcClient.BaseUrlProvider get() {
        return provideServiceUrlProvider(this.environmentProvider.get());
    }
}
