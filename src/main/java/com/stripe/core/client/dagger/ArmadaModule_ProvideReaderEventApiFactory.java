package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.event_channel.pub.api.ReaderEventApi;

import jc.d_2;

/**
 * Each get() fetches a CrpcClient from crpcClientProvider and calls
 * ArmadaModule.provideReaderEventApi again. This factory keeps no ReaderEventApi of its own.
 */
public final class ArmadaModule_ProvideReaderEventApiFactory implements d_2<ReaderEventApi> {
    private final pd.a_2<CrpcClient> crpcClientProvider;

    public ArmadaModule_ProvideReaderEventApiFactory(pd.a_2<CrpcClient> provider) {
        this.crpcClientProvider = provider;
    }

    public static ArmadaModule_ProvideReaderEventApiFactory create(pd.a_2<CrpcClient> provider) {
        return new ArmadaModule_ProvideReaderEventApiFactory(provider);
    }

    /**
     * Static form for callers that already hold a CrpcClient, with no factory instance needed.
     */
    public static ReaderEventApi provideReaderEventApi(CrpcClient crpcClient) {
        ReaderEventApi provideReaderEventApi = ArmadaModule.INSTANCE.provideReaderEventApi(crpcClient);
        ke.d_2.c0(provideReaderEventApi);
        return provideReaderEventApi;
    }

    @Override
    public ReaderEventApi get() {
        return provideReaderEventApi(this.crpcClientProvider.get());
    }
}
