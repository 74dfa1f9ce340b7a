/*
 * Supplies an AuthenticationApi built by ArmadaModule from a CrpcClient. The constructor stores a
 * provider, the static provideAuthenticationApi does the work, and get() joins the two.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.terminalauth.pub.api.AuthenticationApi;

import dagger.internal.Factory;

public final class ArmadaModule_ProvideAuthenticationApiFactory implements Factory<AuthenticationApi> {
    private final javax.inject.Provider<CrpcClient> crpcClientProvider;

    public ArmadaModule_ProvideAuthenticationApiFactory(javax.inject.Provider<CrpcClient> provider) {
        this.crpcClientProvider = provider;
    }

    public static ArmadaModule_ProvideAuthenticationApiFactory create(javax.inject.Provider<CrpcClient> provider) {
        return new ArmadaModule_ProvideAuthenticationApiFactory(provider);
    }

    public static AuthenticationApi provideAuthenticationApi(CrpcClient crpcClient) {
        AuthenticationApi provideAuthenticationApi = ArmadaModule.INSTANCE.provideAuthenticationApi(crpcClient);
        // checkNotNullFromProvides throws on a null module result, so get() never hands out null.
        dagger.internal.Preconditions.checkNotNullFromProvides(provideAuthenticationApi);
        return provideAuthenticationApi;
    }

    @Override
    public AuthenticationApi get() {
        // Nothing is cached: each call pulls a client from the provider and asks the module again.
        return provideAuthenticationApi(this.crpcClientProvider.get());
    }
}
