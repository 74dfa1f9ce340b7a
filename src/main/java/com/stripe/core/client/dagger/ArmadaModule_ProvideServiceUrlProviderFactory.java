package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.environment.EnvironmentProvider;

import jc.d_2;

/**
 * Supplies the Armada base URL provider. Its only input is the EnvironmentProvider, which is
 * fetched again on every get() rather than held here.
 */
public final class ArmadaModule_ProvideServiceUrlProviderFactory implements d_2<CrpcClient.BaseUrlProvider> {
    private final pd.a_2<EnvironmentProvider> environmentProvider;

    public ArmadaModule_ProvideServiceUrlProviderFactory(pd.a_2<EnvironmentProvider> provider) {
        this.environmentProvider = provider;
    }

    public static ArmadaModule_ProvideServiceUrlProviderFactory create(pd.a_2<EnvironmentProvider> provider) {
        return new ArmadaModule_ProvideServiceUrlProviderFactory(provider);
    }

    /**
     * Static form taking the EnvironmentProvider directly. It has the same result as get() without
     * a factory.
     */
    public static CrpcClient.BaseUrlProvider provideServiceUrlProvider(EnvironmentProvider environmentProvider) {
        CrpcClient.BaseUrlProvider provideServiceUrlProvider = ArmadaModule.INSTANCE.provideServiceUrlProvider(environmentProvider);
        ke.d_2.c0(provideServiceUrlProvider);
        return provideServiceUrlProvider;
    }

    @Override
    public CrpcClient.BaseUrlProvider get() {
        return provideServiceUrlProvider(this.environmentProvider.get());
    }
}
