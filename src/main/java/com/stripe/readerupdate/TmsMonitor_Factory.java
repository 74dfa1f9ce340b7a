/*
 * Builds TmsMonitor from a ReaderUpdateController, a ReactiveReaderUpdateListener, an RxJava
 * Scheduler and a DeviceInfoRepository. All four are resolved on each get() and fixed for that
 * monitor. Unlike ArmadaMonitor_Factory, no Reader provider is involved. The same controller,
 * listener, scheduler and device-info types also feed BbposApplicator_Factory, so a change to one
 * of those bindings affects both.
 */
package com.stripe.readerupdate;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.hardware.updates.ReaderUpdateController;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class TmsMonitor_Factory implements Factory<TmsMonitor> {
    private final Provider<ReaderUpdateController> updateControllerProvider;
    private final Provider<ReactiveReaderUpdateListener> updateListenerProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    /**
     * Only stores the providers; no dependency is created here.
     */
    public TmsMonitor_Factory(Provider<ReaderUpdateController> updateControllerProvider, Provider<ReactiveReaderUpdateListener> updateListenerProvider, Provider<Scheduler> schedulerProvider, Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
        this.updateControllerProvider = updateControllerProvider;
        this.updateListenerProvider = updateListenerProvider;
        this.schedulerProvider = schedulerProvider;
        this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    }

    @Override
    public TmsMonitor get() {
        // Java evaluates these arguments left to right, so the providers are asked in constructor
        // order: controller, listener, scheduler, then device info.
        return newInstance(updateControllerProvider.get(), updateListenerProvider.get(), schedulerProvider.get(), deviceInfoRepositoryProvider.get());
    }

    public static TmsMonitor_Factory create(Provider<ReaderUpdateController> updateControllerProvider, Provider<ReactiveReaderUpdateListener> updateListenerProvider, Provider<Scheduler> schedulerProvider, Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
        return new TmsMonitor_Factory(updateControllerProvider, updateListenerProvider, schedulerProvider, deviceInfoRepositoryProvider);
    }

    /**
     * Builds a monitor directly from ready instances, bypassing the providers.
     */
    public static TmsMonitor newInstance(ReaderUpdateController updateController, ReactiveReaderUpdateListener updateListener, Scheduler scheduler, DeviceInfoRepository deviceInfoRepository) {
        return new TmsMonitor(updateController, updateListener, scheduler, deviceInfoRepository);
    }
}
