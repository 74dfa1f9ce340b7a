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

import sg.z_2;

import zc.e_2;

/**
 * Builds BbposUsbAdapter instances from 22 dependency sources. The factory keeps no adapter of its
 * own, so every get() call creates a new adapter instead of reusing one.
 */
public final class BbposUsbAdapter_Factory implements jc.d_2<BbposUsbAdapter> {
  /**
   * These fields are set once in the constructor and never reassigned. None is checked for null,
   * so a null source only fails, with a NullPointerException, when get() runs, not when the
   * factory is built.
   */
  private final pd.a_2<ApiClient> apiClientProvider;

  private final pd.a_2<UpdateClient> updateClientProvider;

  private final pd.a_2<ConnectionTokenManager> connectionTokenManagerProvider;

  private final pd.a_2<SessionTokenManager> sessionTokenManagerProvider;

  private final pd.a_2<e_2> schedulerProvider;

  private final pd.a_2<z_2> dispatcherProvider;

  private final pd.a_2<ConnectionManager> connectionManagerProvider;

  private final pd.a_2<TransactionManager> transactionManagerProvider;

  private final pd.a_2<UpdateManager> updateManagerProvider;

  private final pd.a_2<ReactiveConfigurationListener> configListenerProvider;

  private final pd.a_2<ReactiveEmvTransactionListener> emvTransactionListenerProvider;

  private final pd.a_2<ReactiveMagstripeTransactionListener> magstripeTransactionListenerProvider;

  private final pd.a_2<ReactiveReaderStatusListener> readerStatusListenerProvider;

  private final pd.a_2<ReactiveReaderUpdateListener> updateListenerProvider;

  private final pd.a_2<UpdateInstaller> updateInstallerProvider;

  private final pd.a_2<TerminalStatusManager> statusManagerProvider;

  private final pd.a_2<TransactionStateMachine> transactionStateMachineProvider;

  private final pd.a_2<SettingsRepository> settingsRepositoryProvider;

  private final pd.a_2<BbposDeviceController> deviceControllerProvider;

  private final pd.a_2<UsbPermissionReceiverManager> usbPermissionReceiverProvider;

  private final pd.a_2<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final pd.a_2<BbposReaderUpdateController> readerUpdateControllerProvider;

  /**
   * The parameter order here, in create and in newInstance must match the BbposUsbAdapter
   * constructor. Every parameter has a distinct type, so a swapped pair fails to compile instead
   * of silently crossing dependencies.
   */
  public BbposUsbAdapter_Factory(pd.a_2<ApiClient> apiClientProvider,
      pd.a_2<UpdateClient> updateClientProvider,
      pd.a_2<ConnectionTokenManager> connectionTokenManagerProvider,
      pd.a_2<SessionTokenManager> sessionTokenManagerProvider, pd.a_2<e_2> schedulerProvider,
      pd.a_2<z_2> dispatcherProvider, pd.a_2<ConnectionManager> connectionManagerProvider,
      pd.a_2<TransactionManager> transactionManagerProvider,
      pd.a_2<UpdateManager> updateManagerProvider,
      pd.a_2<ReactiveConfigurationListener> configListenerProvider,
      pd.a_2<ReactiveEmvTransactionListener> emvTransactionListenerProvider,
      pd.a_2<ReactiveMagstripeTransactionListener> magstripeTransactionListenerProvider,
      pd.a_2<ReactiveReaderStatusListener> readerStatusListenerProvider,
      pd.a_2<ReactiveReaderUpdateListener> updateListenerProvider,
      pd.a_2<UpdateInstaller> updateInstallerProvider, pd.a_2<TerminalStatusManager> statusManagerProvider,
      pd.a_2<TransactionStateMachine> transactionStateMachineProvider,
      pd.a_2<SettingsRepository> settingsRepositoryProvider,
      pd.a_2<BbposDeviceController> deviceControllerProvider,
      pd.a_2<UsbPermissionReceiverManager> usbPermissionReceiverProvider,
      pd.a_2<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      pd.a_2<BbposReaderUpdateController> readerUpdateControllerProvider) {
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
   * Static equivalent of the constructor. It adds no checks or caching.
   */
  public static BbposUsbAdapter_Factory create(pd.a_2<ApiClient> apiClientProvider,
      pd.a_2<UpdateClient> updateClientProvider,
      pd.a_2<ConnectionTokenManager> connectionTokenManagerProvider,
      pd.a_2<SessionTokenManager> sessionTokenManagerProvider, pd.a_2<e_2> schedulerProvider,
      pd.a_2<z_2> dispatcherProvider, pd.a_2<ConnectionManager> connectionManagerProvider,
      pd.a_2<TransactionManager> transactionManagerProvider,
      pd.a_2<UpdateManager> updateManagerProvider,
      pd.a_2<ReactiveConfigurationListener> configListenerProvider,
      pd.a_2<ReactiveEmvTransactionListener> emvTransactionListenerProvider,
      pd.a_2<ReactiveMagstripeTransactionListener> magstripeTransactionListenerProvider,
      pd.a_2<ReactiveReaderStatusListener> readerStatusListenerProvider,
      pd.a_2<ReactiveReaderUpdateListener> updateListenerProvider,
      pd.a_2<UpdateInstaller> updateInstallerProvider,
      pd.a_2<TerminalStatusManager> statusManagerProvider,
      pd.a_2<TransactionStateMachine> transactionStateMachineProvider,
      pd.a_2<SettingsRepository> settingsRepositoryProvider,
      pd.a_2<BbposDeviceController> deviceControllerProvider,
      pd.a_2<UsbPermissionReceiverManager> usbPermissionReceiverProvider,
      pd.a_2<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      pd.a_2<BbposReaderUpdateController> readerUpdateControllerProvider) {
    return new BbposUsbAdapter_Factory(apiClientProvider, updateClientProvider, connectionTokenManagerProvider, sessionTokenManagerProvider, schedulerProvider, dispatcherProvider, connectionManagerProvider, transactionManagerProvider, updateManagerProvider, configListenerProvider, emvTransactionListenerProvider, magstripeTransactionListenerProvider, readerStatusListenerProvider, updateListenerProvider, updateInstallerProvider, statusManagerProvider, transactionStateMachineProvider, settingsRepositoryProvider, deviceControllerProvider, usbPermissionReceiverProvider, featureFlagsRepositoryProvider, readerUpdateControllerProvider);
  }

  /**
   * Builds an adapter from ready values, bypassing the sources. get() routes through here, so both
   * paths construct adapters identically.
   */
  public static BbposUsbAdapter newInstance(ApiClient apiClient, UpdateClient updateClient,
      ConnectionTokenManager connectionTokenManager, SessionTokenManager sessionTokenManager,
      e_2 scheduler, z_2 dispatcher, ConnectionManager connectionManager,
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
    return new BbposUsbAdapter(apiClient, updateClient, connectionTokenManager, sessionTokenManager, scheduler, dispatcher, connectionManager, transactionManager, updateManager, configListener, emvTransactionListener, magstripeTransactionListener, readerStatusListener, updateListener, updateInstaller, statusManager, transactionStateMachine, settingsRepository, deviceController, usbPermissionReceiver, featureFlagsRepository, readerUpdateController);
  }

  @Override
  public BbposUsbAdapter get() {
    return newInstance(apiClientProvider.get(), updateClientProvider.get(), connectionTokenManagerProvider.get(), sessionTokenManagerProvider.get(), schedulerProvider.get(), dispatcherProvider.get(), connectionManagerProvider.get(), transactionManagerProvider.get(), updateManagerProvider.get(), configListenerProvider.get(), emvTransactionListenerProvider.get(), magstripeTransactionListenerProvider.get(), readerStatusListenerProvider.get(), updateListenerProvider.get(), updateInstallerProvider.get(), statusManagerProvider.get(), transactionStateMachineProvider.get(), settingsRepositoryProvider.get(), deviceControllerProvider.get(), usbPermissionReceiverProvider.get(), featureFlagsRepositoryProvider.get(), readerUpdateControllerProvider.get());
  }
}
