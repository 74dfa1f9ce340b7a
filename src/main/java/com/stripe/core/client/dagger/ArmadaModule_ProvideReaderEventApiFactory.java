/*
 * Supplies a ReaderEventApi: get() takes a CrpcClient from the stored provider and passes it to
 * the static provideReaderEventApi, which asks ArmadaModule for the API and refuses a null result.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.proto.event_channel.pub.api.ReaderEventApi;

import dagger.internal.Factory;

public final class ArmadaModule_ProvideReaderEventApiFactory implements Factory<ReaderEventApi> {
    private final javax.inject.Provider<CrpcClient> crpcClientProvider;

    public ArmadaModule_ProvideReaderEventApiFactory(javax.inject.Provider<CrpcClient> provider) {
        this.crpcClientProvider = provider;
    }

    public static ArmadaModule_ProvideReaderEventApiFactory create(javax.inject.Provider<CrpcClient> provider) {
        return new ArmadaModule_ProvideReaderEventApiFactory(provider);
    }

    /**
     * Usable without a factory instance when a CrpcClient is already at hand; a null module result
     * throws NullPointerException rather than being returned.
     */
    public static ReaderEventApi provideReaderEventApi(CrpcClient crpcClient) {
        ReaderEventApi provideReaderEventApi = ArmadaModule.INSTANCE.provideReaderEventApi(crpcClient);
        dagger.internal.Preconditions.checkNotNullFromProvides(provideReaderEventApi);
        return provideReaderEventApi;
    }

    @Override
    public ReaderEventApi get() {
        return provideReaderEventApi(this.crpcClientProvider.get());
    }
}
