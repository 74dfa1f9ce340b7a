/*
 * Assembles a BbposBluetoothAdapter for Dagger from 21 dependencies: API and update clients, token
 * managers, an RxJava Scheduler and a coroutine dispatcher, connection, transaction and update
 * managers, five reactive listeners, status, settings and feature-flag state, a Bluetooth bond
 * receiver manager and a reader update controller. The constructor and create() store the
 * Providers without calling them. get() calls each Provider once, in constructor order, and hands
 * the results to newInstance, which constructs a new adapter per call. newInstance also serves
 * callers that already hold every dependency.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.core.bbpos.BbposReaderUpdateController;
import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener;
import com.stripe.core.hardware.reactive.emv.ReactiveEmvTransactionListener;
import com.stripe.core.hardware.reactive.magstripe.ReactiveMagstripeTransactionListener;
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.transaction.SettingsRepository;
import com.stripe.core.transaction.TransactionManager;
import com.stripe.readerconnection.ConnectionManager;
import com.stripe.readerupdate.UpdateClient;
import com.stripe.readerupdate.UpdateInstaller;
import com.stripe.readerupdate.UpdateManager;
import com.stripe.stripeterminal.BluetoothBondStateReceiverManager;
import com.stripe.stripeterminal.ConnectionTokenManager;
import com.stripe.stripeterminal.SessionTokenManager;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.transaction.TransactionStateMachine;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import io.reactivex.Scheduler;

public final class BbposBluetoothAdapter_Factory implements Factory<BbposBluetoothAdapter> {
    /**
     * Fields are not declared in constructor order, so the constructor body is the place to check
     * which numbered parameter fills which field.
     */
    private final Provider<ApiClient> apiClientProvider;
    private final Provider<BbposReaderUpdateController> readerUpdateControllerProvider;
    private final Provider<BluetoothBondStateReceiverManager> bluetoothBondStateReceiverProvider;
    private final Provider<ConnectionManager> connectionManagerProvider;
    private final Provider<ConnectionTokenManager> connectionTokenManagerProvider;
    private final Provider<ReactiveConfigurationListener> configListenerProvider;
    /**
     * The adapter gets both a coroutine dispatcher and an RxJava Scheduler, each from its own
     * Provider; this factory does not derive one from the other.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;
    private final Provider<ReactiveEmvTransactionListener> emvTransactionListenerProvider;
    private final Provider<ReactiveMagstripeTransactionListener> magstripeTransactionListenerProvider;
    private final Provider<TerminalStatusManager> statusManagerProvider;
    private final Provider<ReactiveReaderStatusListener> readerStatusListenerProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<SessionTokenManager> sessionTokenManagerProvider;
    private final Provider<SettingsRepository> settingsRepositoryProvider;
    private final Provider<TransactionManager> transactionManagerProvider;
    private final Provider<TransactionStateMachine> transactionStateMachineProvider;
    /**
     * The update-related dependencies (UpdateClient, UpdateInstaller, UpdateManager, the
     * ReactiveReaderUpdateListener and BbposReaderUpdateController) are each supplied separately,
     * and the factory does not combine them.
     */
    private final Provider<UpdateClient> updateClientProvider;
    private final Provider<UpdateInstaller> updateInstallerProvider;
    private final Provider<UpdateManager> updateManagerProvider;
    private final Provider<ReactiveReaderUpdateListener> updateListenerProvider;

    /**
     * Parameters are named only by position, so the assignments below are the only record of what
     * each position means; for example, provider5 is the Scheduler, provider6 the dispatcher and
     * provider19 the bond-state receiver manager. Every Provider has a different type argument, so
     * swapping two at a call site fails to compile.
     */
    public BbposBluetoothAdapter_Factory(Provider<ApiClient> provider, Provider<UpdateClient> provider2, Provider<ConnectionTokenManager> provider3, Provider<SessionTokenManager> provider4, Provider<Scheduler> provider5, Provider<CoroutineDispatcher> provider6, Provider<ConnectionManager> provider7, Provider<TransactionManager> provider8, Provider<UpdateManager> provider9, Provider<ReactiveConfigurationListener> provider10, Provider<ReactiveEmvTransactionListener> provider11, Provider<ReactiveMagstripeTransactionListener> provider12, Provider<ReactiveReaderStatusListener> provider13, Provider<ReactiveReaderUpdateListener> provider14, Provider<UpdateInstaller> provider15, Provider<TerminalStatusManager> provider16, Provider<TransactionStateMachine> provider17, Provider<SettingsRepository> provider18, Provider<BluetoothBondStateReceiverManager> provider19, Provider<FeatureFlagsRepository> provider20, Provider<BbposReaderUpdateController> provider21) {
        this.apiClientProvider = provider;
        this.updateClientProvider = provider2;
        this.connectionTokenManagerProvider = provider3;
        this.sessionTokenManagerProvider = provider4;
        this.schedulerProvider = provider5;
        this.dispatcherProvider = provider6;
        this.connectionManagerProvider = provider7;
        this.transactionManagerProvider = provider8;
        this.updateManagerProvider = provider9;
        this.configListenerProvider = provider10;
        this.emvTransactionListenerProvider = provider11;
        this.magstripeTransactionListenerProvider = provider12;
        this.readerStatusListenerProvider = provider13;
        this.updateListenerProvider = provider14;
        this.updateInstallerProvider = provider15;
        this.statusManagerProvider = provider16;
        this.transactionStateMachineProvider = provider17;
        this.settingsRepositoryProvider = provider18;
        this.bluetoothBondStateReceiverProvider = provider19;
        this.featureFlagsRepositoryProvider = provider20;
        this.readerUpdateControllerProvider = provider21;
    }

    /**
     * create() takes the same 21 Providers in the same positions and only wraps them; it calls no
     * get().
     */
    public static BbposBluetoothAdapter_Factory create(Provider<ApiClient> provider, Provider<UpdateClient> provider2, Provider<ConnectionTokenManager> provider3, Provider<SessionTokenManager> provider4, Provider<Scheduler> provider5, Provider<CoroutineDispatcher> provider6, Provider<ConnectionManager> provider7, Provider<TransactionManager> provider8, Provider<UpdateManager> provider9, Provider<ReactiveConfigurationListener> provider10, Provider<ReactiveEmvTransactionListener> provider11, Provider<ReactiveMagstripeTransactionListener> provider12, Provider<ReactiveReaderStatusListener> provider13, Provider<ReactiveReaderUpdateListener> provider14, Provider<UpdateInstaller> provider15, Provider<TerminalStatusManager> provider16, Provider<TransactionStateMachine> provider17, Provider<SettingsRepository> provider18, Provider<BluetoothBondStateReceiverManager> provider19, Provider<FeatureFlagsRepository> provider20, Provider<BbposReaderUpdateController> provider21) {
        return new BbposBluetoothAdapter_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21);
    }

    /**
     * Parameter order mirrors the constructor's, and every argument goes to the
     * BbposBluetoothAdapter constructor unchanged and in the same position.
     */
    public static BbposBluetoothAdapter newInstance(ApiClient apiClient, UpdateClient updateClient, ConnectionTokenManager connectionTokenManager, SessionTokenManager sessionTokenManager, Scheduler scheduler, CoroutineDispatcher dispatcher, ConnectionManager connectionManager, TransactionManager transactionManager, UpdateManager updateManager, ReactiveConfigurationListener reactiveConfigurationListener, ReactiveEmvTransactionListener reactiveEmvTransactionListener, ReactiveMagstripeTransactionListener reactiveMagstripeTransactionListener, ReactiveReaderStatusListener reactiveReaderStatusListener, ReactiveReaderUpdateListener reactiveReaderUpdateListener, UpdateInstaller updateInstaller, TerminalStatusManager terminalStatusManager, TransactionStateMachine transactionStateMachine, SettingsRepository settingsRepository, BluetoothBondStateReceiverManager bluetoothBondStateReceiverManager, FeatureFlagsRepository featureFlagsRepository, BbposReaderUpdateController bbposReaderUpdateController) {
        return new BbposBluetoothAdapter(apiClient, updateClient, connectionTokenManager, sessionTokenManager, scheduler, dispatcher, connectionManager, transactionManager, updateManager, reactiveConfigurationListener, reactiveEmvTransactionListener, reactiveMagstripeTransactionListener, reactiveReaderStatusListener, reactiveReaderUpdateListener, updateInstaller, terminalStatusManager, transactionStateMachine, settingsRepository, bluetoothBondStateReceiverManager, featureFlagsRepository, bbposReaderUpdateController);
    }

    @Override
    public BbposBluetoothAdapter get() {
        // The 21 Provider.get() calls run left to right, from apiClientProvider to
        // readerUpdateControllerProvider; if one throws, the later Providers are never queried and
        // no adapter is built. Every call queries all the Providers again, so whether two adapters
        // share a dependency depends on what each Provider returns, not on this class.
        return newInstance(this.apiClientProvider.get(), this.updateClientProvider.get(), this.connectionTokenManagerProvider.get(), this.sessionTokenManagerProvider.get(), this.schedulerProvider.get(), this.dispatcherProvider.get(), this.connectionManagerProvider.get(), this.transactionManagerProvider.get(), this.updateManagerProvider.get(), this.configListenerProvider.get(), this.emvTransactionListenerProvider.get(), this.magstripeTransactionListenerProvider.get(), this.readerStatusListenerProvider.get(), this.updateListenerProvider.get(), this.updateInstallerProvider.get(), this.statusManagerProvider.get(), this.transactionStateMachineProvider.get(), this.settingsRepositoryProvider.get(), this.bluetoothBondStateReceiverProvider.get(), this.featureFlagsRepositoryProvider.get(), this.readerUpdateControllerProvider.get());
    }
}
