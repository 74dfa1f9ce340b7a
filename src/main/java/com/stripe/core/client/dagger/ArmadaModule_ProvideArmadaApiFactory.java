package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.api.armada.ArmadaApi;

import jc.d_2;

/**
 * Each get() fetches a CrpcClient from crpcClientProvider and calls ArmadaModule.provideArmadaApi
 * again. Nothing is cached in this factory.
 */
public final class ArmadaModule_ProvideArmadaApiFactory implements d_2<ArmadaApi> {
    private final pd.a_2<CrpcClient> crpcClientProvider;

    public ArmadaModule_ProvideArmadaApiFactory(pd.a_2<CrpcClient> provider) {
        this.crpcClientProvider = provider;
    }

    public static ArmadaModule_ProvideArmadaApiFactory create(pd.a_2<CrpcClient> provider) {
        return new ArmadaModule_ProvideArmadaApiFactory(provider);
    }

    /**
     * Static form, so code that already holds a CrpcClient needs no factory instance.
     */
    public static ArmadaApi provideArmadaApi(CrpcClient crpcClient) {
        ArmadaApi provideArmadaApi = ArmadaModule.INSTANCE.provideArmadaApi(crpcClient);
        ke.d_2.c0(provideArmadaApi);
        return provideArmadaApi;
    }

    @Override
    public ArmadaApi get() {
        return provideArmadaApi(this.crpcClientProvider.get());
    }
}
