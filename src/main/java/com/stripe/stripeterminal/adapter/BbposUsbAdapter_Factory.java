/*
 * Builds BbposUsbAdapter instances for Dagger by holding one javax.inject.Provider per constructor
 * dependency and resolving them only when get() runs. The constructor and create() just store the
 * 22 providers, so nothing is fetched while the factory is being built. get() calls each provider
 * once, in parameter order, and hands the values to newInstance, which calls the adapter
 * constructor directly. newInstance also works on its own when the dependencies are already
 * resolved. Every get() call constructs a new adapter; whether its dependencies are shared depends
 * on what each provider returns.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.core.bbpos.BbposDeviceController;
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
import com.stripe.stripeterminal.ConnectionTokenManager;
import com.stripe.stripeterminal.SessionTokenManager;
import com.stripe.stripeterminal.UsbPermissionReceiverManager;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.transaction.TransactionStateMachine;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import io.reactivex.Scheduler;

/**
 * Implements Dagger's Factory, so the container calls get() whenever it needs a BbposUsbAdapter.
 * This class keeps no cache of built adapters.
 */
public final class BbposUsbAdapter_Factory implements Factory<BbposUsbAdapter> {
  /**
   * Providers are held rather than values, so each dependency is resolved at get() time rather
   * than when the factory is built. Each field is final and set once in the constructor.
   */
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UpdateClient> updateClientProvider;

  /**
   * Connection and session token managers are separate dependencies, passed as the third and
   * fourth arguments and resolved independently on each get().
   */
  private final Provider<ConnectionTokenManager> connectionTokenManagerProvider;

  private final Provider<SessionTokenManager> sessionTokenManagerProvider;

  /**
   * An RxJava scheduler, passed unchanged as the fifth constructor argument.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * A Kotlin coroutine dispatcher, passed as the sixth argument next to the RxJava scheduler, so
   * the adapter receives both threading primitives.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Seventh argument; it is distinct from transactionManagerProvider and updateManagerProvider,
   * which follow as the eighth and ninth.
   */
  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<TransactionManager> transactionManagerProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  /**
   * The five reactive listener providers (configuration, EMV, mag-stripe, reader status and
   * update) are passed as arguments 10 to 14, in that order.
   */
  private final Provider<ReactiveConfigurationListener> configListenerProvider;

  private final Provider<ReactiveEmvTransactionListener> emvTransactionListenerProvider;

  private final Provider<ReactiveMagstripeTransactionListener> magstripeTransactionListenerProvider;

  private final Provider<ReactiveReaderStatusListener> readerStatusListenerProvider;

  private final Provider<ReactiveReaderUpdateListener> updateListenerProvider;

  /**
   * Update installation is split across this provider, updateManagerProvider, updateClientProvider
   * and readerUpdateControllerProvider. Each of them is resolved on its own at get() time.
   */
  private final Provider<UpdateInstaller> updateInstallerProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  /**
   * Seventeenth argument, separate from the TransactionManager passed eighth; both are resolved on
   * each get().
   */
  private final Provider<TransactionStateMachine> transactionStateMachineProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<BbposDeviceController> deviceControllerProvider;

  /**
   * Twentieth argument, and the only dependency in this list whose type names USB.
   */
  private final Provider<UsbPermissionReceiverManager> usbPermissionReceiverProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  /**
   * The last constructor argument. Adding a dependency means extending the field list, both static
   * parameter lists, the constructor assignments and both call sites, all at the same position.
   */
  private final Provider<BbposReaderUpdateController> readerUpdateControllerProvider;

  /**
   * Stores providers without null checks. A null provider fails with NullPointerException only
   * when get() dereferences it.
   */
  public BbposUsbAdapter_Factory(Provider<ApiClient> apiClientProvider,
      Provider<UpdateClient> updateClientProvider,
      Provider<ConnectionTokenManager> connectionTokenManagerProvider,
      Provider<SessionTokenManager> sessionTokenManagerProvider, Provider<Scheduler> schedulerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<ConnectionManager> connectionManagerProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<ReactiveConfigurationListener> configListenerProvider,
      Provider<ReactiveEmvTransactionListener> emvTransactionListenerProvider,
      Provider<ReactiveMagstripeTransactionListener> magstripeTransactionListenerProvider,
      Provider<ReactiveReaderStatusListener> readerStatusListenerProvider,
      Provider<ReactiveReaderUpdateListener> updateListenerProvider,
      Provider<UpdateInstaller> updateInstallerProvider, Provider<TerminalStatusManager> statusManagerProvider,
      Provider<TransactionStateMachine> transactionStateMachineProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<BbposDeviceController> deviceControllerProvider,
      Provider<UsbPermissionReceiverManager> usbPermissionReceiverProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BbposReaderUpdateController> readerUpdateControllerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.updateClientProvider = updateClientProvider;
    this.connectionTokenManagerProvider = connectionTokenManagerProvider;
    this.sessionTokenManagerProvider = sessionTokenManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.configListenerProvider = configListenerProvider;
    this.emvTransactionListenerProvider = emvTransactionListenerProvider;
    this.magstripeTransactionListenerProvider = magstripeTransactionListenerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.updateListenerProvider = updateListenerProvider;
    this.updateInstallerProvider = updateInstallerProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.transactionStateMachineProvider = transactionStateMachineProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.deviceControllerProvider = deviceControllerProvider;
    this.usbPermissionReceiverProvider = usbPermissionReceiverProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.readerUpdateControllerProvider = readerUpdateControllerProvider;
  }

  /**
   * Forwards its arguments unchanged and in the same order to the constructor. As with the
   * constructor, no provider is called here.
   */
  public static BbposUsbAdapter_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<UpdateClient> updateClientProvider,
      Provider<ConnectionTokenManager> connectionTokenManagerProvider,
      Provider<SessionTokenManager> sessionTokenManagerProvider, Provider<Scheduler> schedulerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<ConnectionManager> connectionManagerProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<ReactiveConfigurationListener> configListenerProvider,
      Provider<ReactiveEmvTransactionListener> emvTransactionListenerProvider,
      Provider<ReactiveMagstripeTransactionListener> magstripeTransactionListenerProvider,
      Provider<ReactiveReaderStatusListener> readerStatusListenerProvider,
      Provider<ReactiveReaderUpdateListener> updateListenerProvider,
      Provider<UpdateInstaller> updateInstallerProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<TransactionStateMachine> transactionStateMachineProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<BbposDeviceController> deviceControllerProvider,
      Provider<UsbPermissionReceiverManager> usbPermissionReceiverProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<BbposReaderUpdateController> readerUpdateControllerProvider) {
    return new BbposUsbAdapter_Factory(apiClientProvider, updateClientProvider, connectionTokenManagerProvider, sessionTokenManagerProvider, schedulerProvider, dispatcherProvider, connectionManagerProvider, transactionManagerProvider, updateManagerProvider, configListenerProvider, emvTransactionListenerProvider, magstripeTransactionListenerProvider, readerStatusListenerProvider, updateListenerProvider, updateInstallerProvider, statusManagerProvider, transactionStateMachineProvider, settingsRepositoryProvider, deviceControllerProvider, usbPermissionReceiverProvider, featureFlagsRepositoryProvider, readerUpdateControllerProvider);
  }

  /**
   * Builds the adapter from values that are already resolved, bypassing the providers. get()
   * routes through here, so both paths construct the adapter the same way.
   */
  public static BbposUsbAdapter newInstance(ApiClient apiClient, UpdateClient updateClient,
      ConnectionTokenManager connectionTokenManager, SessionTokenManager sessionTokenManager,
      Scheduler scheduler, CoroutineDispatcher dispatcher, ConnectionManager connectionManager,
      TransactionManager transactionManager, UpdateManager updateManager,
      ReactiveConfigurationListener configListener,
      ReactiveEmvTransactionListener emvTransactionListener,
      ReactiveMagstripeTransactionListener magstripeTransactionListener,
      ReactiveReaderStatusListener readerStatusListener,
      ReactiveReaderUpdateListener updateListener, UpdateInstaller updateInstaller,
      TerminalStatusManager statusManager, TransactionStateMachine transactionStateMachine,
      SettingsRepository settingsRepository, BbposDeviceController deviceController,
      UsbPermissionReceiverManager usbPermissionReceiver,
      FeatureFlagsRepository featureFlagsRepository,
      BbposReaderUpdateController readerUpdateController) {
    // Arguments are positional, so this order must match BbposUsbAdapter's constructor parameter
    // list exactly, starting with ApiClient and ending with BbposReaderUpdateController.
    return new BbposUsbAdapter(apiClient, updateClient, connectionTokenManager, sessionTokenManager, scheduler, dispatcher, connectionManager, transactionManager, updateManager, configListener, emvTransactionListener, magstripeTransactionListener, readerStatusListener, updateListener, updateInstaller, statusManager, transactionStateMachine, settingsRepository, deviceController, usbPermissionReceiver, featureFlagsRepository, readerUpdateController);
  }

  @Override
  public BbposUsbAdapter get() {
    // Java evaluates arguments left to right, so apiClientProvider is asked first and
    // readerUpdateControllerProvider last. If any provider throws, the later providers are never
    // called and no adapter is built.
    return newInstance(apiClientProvider.get(), updateClientProvider.get(), connectionTokenManagerProvider.get(), sessionTokenManagerProvider.get(), schedulerProvider.get(), dispatcherProvider.get(), connectionManagerProvider.get(), transactionManagerProvider.get(), updateManagerProvider.get(), configListenerProvider.get(), emvTransactionListenerProvider.get(), magstripeTransactionListenerProvider.get(), readerStatusListenerProvider.get(), updateListenerProvider.get(), updateInstallerProvider.get(), statusManagerProvider.get(), transactionStateMachineProvider.get(), settingsRepositoryProvider.get(), deviceControllerProvider.get(), usbPermissionReceiverProvider.get(), featureFlagsRepositoryProvider.get(), readerUpdateControllerProvider.get());
  }
}
