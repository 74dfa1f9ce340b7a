/*
 * Supplies an ArmadaApi by handing the CrpcClient from the injected provider to ArmadaModule and
 * rejecting a null result. get() resolves the client on each call, while the static
 * provideArmadaApi lets a caller that already holds a client skip the provider.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.api.armada.ArmadaApi;

import dagger.internal.Factory;

public final class ArmadaModule_ProvideArmadaApiFactory implements Factory<ArmadaApi> {
    private final javax.inject.Provider<CrpcClient> crpcClientProvider;

    public ArmadaModule_ProvideArmadaApiFactory(javax.inject.Provider<CrpcClient> provider) {
        this.crpcClientProvider = provider;
    }

    public static ArmadaModule_ProvideArmadaApiFactory create(javax.inject.Provider<CrpcClient> provider) {
        return new ArmadaModule_ProvideArmadaApiFactory(provider);
    }

    public static ArmadaApi provideArmadaApi(CrpcClient crpcClient) {
        ArmadaApi provideArmadaApi = ArmadaModule.INSTANCE.provideArmadaApi(crpcClient);
        // A null from the module throws NullPointerException here, when the API is provided,
        // instead of surfacing later where the API is used.
        dagger.internal.Preconditions.checkNotNullFromProvides(provideArmadaApi);
        return provideArmadaApi;
    }

    @Override
    public ArmadaApi get() {
        return provideArmadaApi(this.crpcClientProvider.get());
    }
}
