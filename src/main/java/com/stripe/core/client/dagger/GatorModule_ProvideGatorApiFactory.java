/*
 * Supplies a GatorApi: get() reads a CrpcClient from the stored pd.a_2 provider and hands it to
 * the static provideGatorApi, which obtains the API from GatorModule.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.api.gator.GatorApi;

import jc.d_2;

public final class GatorModule_ProvideGatorApiFactory implements d_2<GatorApi> {
    private final pd.a_2<CrpcClient> crpcClientProvider;

    public GatorModule_ProvideGatorApiFactory(pd.a_2<CrpcClient> provider) {
        this.crpcClientProvider = provider;
    }

    public static GatorModule_ProvideGatorApiFactory create(pd.a_2<CrpcClient> provider) {
        return new GatorModule_ProvideGatorApiFactory(provider);
    }

    public static GatorApi provideGatorApi(CrpcClient crpcClient) {
        GatorApi provideGatorApi = GatorModule.INSTANCE.provideGatorApi(crpcClient);
        // The module result is passed to ke.d_2.c0 and then returned as the same reference.
        ke.d_2.c0(provideGatorApi);
        return provideGatorApi;
    }

    @Override
    public GatorApi get() {
        return provideGatorApi(this.crpcClientProvider.get());
    }
}
