/*
 * Builds ArmadaMonitor from an UpdateClient, a DeviceInfoRepository and a Reader source. The first
 * two are resolved on each get(), while the Reader provider goes to the monitor unresolved. Which
 * Reader the monitor sees therefore depends on when it calls get() on that provider.
 */
package com.stripe.readerupdate;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.hardware.Reader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArmadaMonitor_Factory implements Factory<ArmadaMonitor> {
    private final Provider<UpdateClient> updateClientProvider;
    private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;
    private final Provider<Reader> readerProvider;

    public ArmadaMonitor_Factory(Provider<UpdateClient> updateClientProvider, Provider<DeviceInfoRepository> deviceInfoRepositoryProvider, Provider<Reader> readerProvider) {
        this.updateClientProvider = updateClientProvider;
        this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
        this.readerProvider = readerProvider;
    }

    @Override
    public ArmadaMonitor get() {
        // The constructor takes the Reader provider last, unlike ArmadaIngester where it comes
        // second; since all three types differ, a mix-up is a compile error.
        return newInstance(updateClientProvider.get(), deviceInfoRepositoryProvider.get(), readerProvider);
    }

    public static ArmadaMonitor_Factory create(Provider<UpdateClient> updateClientProvider, Provider<DeviceInfoRepository> deviceInfoRepositoryProvider, Provider<Reader> readerProvider) {
        return new ArmadaMonitor_Factory(updateClientProvider, deviceInfoRepositoryProvider, readerProvider);
    }

    /**
     * Builds a monitor directly; the Reader must still be wrapped in a Provider.
     */
    public static ArmadaMonitor newInstance(UpdateClient updateClient, DeviceInfoRepository deviceInfoRepository, Provider<Reader> readerProvider) {
        return new ArmadaMonitor(updateClient, deviceInfoRepository, readerProvider);
    }
}
