/*
 * Builds UpdateClient from an ArmadaApi, an OkHttpClient, a DeviceInfoRepository and a
 * FeatureFlagsRepository. Every get() resolves all four and calls the constructor, so each client
 * holds whatever instances the providers give at that time. ArmadaIngester_Factory and
 * ArmadaMonitor_Factory both take a Provider<UpdateClient>.
 */
package com.stripe.readerupdate;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.proto.api.armada.ArmadaApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateClient_Factory implements Factory<UpdateClient> {
    private final Provider<ArmadaApi> armadaApiProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;
    private final Provider<FeatureFlagsRepository> featureFlagRepositoryProvider;

    /**
     * Only stores the providers; the HTTP client and repositories are not requested until get()
     * runs.
     */
    public UpdateClient_Factory(Provider<ArmadaApi> armadaApiProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<DeviceInfoRepository> deviceInfoRepositoryProvider, Provider<FeatureFlagsRepository> featureFlagRepositoryProvider) {
        this.armadaApiProvider = armadaApiProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
        this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    }

    @Override
    public UpdateClient get() {
        // All four providers are resolved in argument order on each call, and a new UpdateClient
        // is returned each time.
        return newInstance(armadaApiProvider.get(), okHttpClientProvider.get(), deviceInfoRepositoryProvider.get(), featureFlagRepositoryProvider.get());
    }

    public static UpdateClient_Factory create(Provider<ArmadaApi> armadaApiProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<DeviceInfoRepository> deviceInfoRepositoryProvider, Provider<FeatureFlagsRepository> featureFlagRepositoryProvider) {
        return new UpdateClient_Factory(armadaApiProvider, okHttpClientProvider, deviceInfoRepositoryProvider, featureFlagRepositoryProvider);
    }

    /**
     * Builds a client directly from ready instances, bypassing the providers.
     */
    public static UpdateClient newInstance(ArmadaApi armadaApi, OkHttpClient okHttpClient, DeviceInfoRepository deviceInfoRepository, FeatureFlagsRepository featureFlagRepository) {
        return new UpdateClient(armadaApi, okHttpClient, deviceInfoRepository, featureFlagRepository);
    }
}
