/*
 * Supplies a WardenApi: get() pulls a CrpcClient from the stored provider and hands it to the
 * static provideWardenApi, which asks WardenModule for the API.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.api.warden.WardenApi;

import jc.d_2;

public final class WardenModule_ProvideWardenApiFactory implements d_2<WardenApi> {
    private final pd.a_2<CrpcClient> crpcClientProvider;

    public WardenModule_ProvideWardenApiFactory(pd.a_2<CrpcClient> provider) {
        this.crpcClientProvider = provider;
    }

    public static WardenModule_ProvideWardenApiFactory create(pd.a_2<CrpcClient> provider) {
        return new WardenModule_ProvideWardenApiFactory(provider);
    }

    public static WardenApi provideWardenApi(CrpcClient crpcClient) {
        WardenApi provideWardenApi = WardenModule.INSTANCE.provideWardenApi(crpcClient);
        // The module result is passed to ke.d_2.c0, then returned as the same reference.
        ke.d_2.c0(provideWardenApi);
        return provideWardenApi;
    }

    @Override
    public WardenApi get() {
        return provideWardenApi(this.crpcClientProvider.get());
    }
}
