/*
 * Wires together a BbposApplicator, which needs nine collaborators: a coroutine dispatcher, an
 * RxJava Scheduler, reader update and status listeners, a configuration handler, update and
 * connection controllers, device info and a Reader source. All but the Reader are resolved at each
 * get() and fixed for that applicator, while the Reader provider is passed through unresolved.
 * BbposUpdater_Factory and BbposTmsUpdater_Factory both take a Provider<BbposApplicator>, so each
 * kind of updater depends on this applicator type.
 */
package com.stripe.readerupdate;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.ReaderConnectionController;
import com.stripe.core.hardware.reactive.emv.ConfigurationHandler;
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.hardware.updates.ReaderUpdateController;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import io.reactivex.Scheduler;

public final class BbposApplicator_Factory implements Factory<BbposApplicator> {
    private final Provider<CoroutineDispatcher> ioProvider;
    private final Provider<Scheduler> schedulerProvider;
    /**
     * Kept as a Provider and never resolved in this class; the applicator receives the provider
     * itself.
     */
    private final Provider<Reader> readerProvider;
    private final Provider<ReactiveReaderUpdateListener> updateListenerProvider;
    private final Provider<ReactiveReaderStatusListener> statusListenerProvider;
    private final Provider<ConfigurationHandler> configurationHandlerProvider;
    private final Provider<ReaderUpdateController> updateControllerProvider;
    private final Provider<ReaderConnectionController> readerConnectionControllerProvider;
    private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    /**
     * Only stores the nine providers; nothing is resolved until get(), so creating the factory
     * does not trigger construction of any dependency.
     */
    public BbposApplicator_Factory(Provider<CoroutineDispatcher> ioProvider, Provider<Scheduler> schedulerProvider, Provider<Reader> readerProvider, Provider<ReactiveReaderUpdateListener> updateListenerProvider, Provider<ReactiveReaderStatusListener> statusListenerProvider, Provider<ConfigurationHandler> configurationHandlerProvider, Provider<ReaderUpdateController> updateControllerProvider, Provider<ReaderConnectionController> readerConnectionControllerProvider, Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
        this.ioProvider = ioProvider;
        this.schedulerProvider = schedulerProvider;
        this.readerProvider = readerProvider;
        this.updateListenerProvider = updateListenerProvider;
        this.statusListenerProvider = statusListenerProvider;
        this.configurationHandlerProvider = configurationHandlerProvider;
        this.updateControllerProvider = updateControllerProvider;
        this.readerConnectionControllerProvider = readerConnectionControllerProvider;
        this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    }

    @Override
    public BbposApplicator get() {
        // Arguments follow the constructor's order, and Java evaluates them left to right, so
        // providers are asked in that order: dispatcher first, device info last. readerProvider is
        // the only argument not resolved, because the constructor parameter is Provider<Reader>.
        // Each call resolves eight providers, so the cost of get() includes whatever work those
        // providers do.
        return newInstance(ioProvider.get(), schedulerProvider.get(), readerProvider, updateListenerProvider.get(), statusListenerProvider.get(), configurationHandlerProvider.get(), updateControllerProvider.get(), readerConnectionControllerProvider.get(), deviceInfoRepositoryProvider.get());
    }

    public static BbposApplicator_Factory create(Provider<CoroutineDispatcher> ioProvider, Provider<Scheduler> schedulerProvider, Provider<Reader> readerProvider, Provider<ReactiveReaderUpdateListener> updateListenerProvider, Provider<ReactiveReaderStatusListener> statusListenerProvider, Provider<ConfigurationHandler> configurationHandlerProvider, Provider<ReaderUpdateController> updateControllerProvider, Provider<ReaderConnectionController> readerConnectionControllerProvider, Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
        return new BbposApplicator_Factory(ioProvider, schedulerProvider, readerProvider, updateListenerProvider, statusListenerProvider, configurationHandlerProvider, updateControllerProvider, readerConnectionControllerProvider, deviceInfoRepositoryProvider);
    }

    /**
     * Builds an applicator directly from ready instances; only the Reader is still passed as a
     * Provider.
     */
    public static BbposApplicator newInstance(CoroutineDispatcher io, Scheduler scheduler, Provider<Reader> readerProvider, ReactiveReaderUpdateListener updateListener, ReactiveReaderStatusListener statusListener, ConfigurationHandler configurationHandler, ReaderUpdateController updateController, ReaderConnectionController readerConnectionController, DeviceInfoRepository deviceInfoRepository) {
        return new BbposApplicator(io, scheduler, readerProvider, updateListener, statusListener, configurationHandler, updateController, readerConnectionController, deviceInfoRepository);
    }
}
