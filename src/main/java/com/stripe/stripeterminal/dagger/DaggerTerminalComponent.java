/*
 * Builds and holds the object graph for the terminal SDK. The constructor wires one
 * javax.inject.Provider per dependency, and the ten public getters hand out instances from that
 * graph. Wiring creates no SDK object: each DoubleCheck-wrapped provider builds its value on its
 * first get() and returns that same value afterwards, so one component holds one instance of each
 * such type, shared by every consumer. Wiring runs in two passes, initialize then initialize2, and
 * each assigns a provider only after the providers it takes. Two DelegateFactory placeholders
 * break the cycle around the BBPOS reader controller. The nested Builder collects module
 * instances, creates defaults for most of them and passes them to the private constructor.
 */
package com.stripe.stripeterminal.dagger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.hardware.usb.UsbManager;

import ce.a_2;

import com.scottyab.rootbeer.RootBeer;
import com.stripe.bbpos.bbdevice.BBDeviceController;
import com.stripe.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.stripe.core.bbpos.BbposDeviceController;
import com.stripe.core.bbpos.BbposDeviceOtaController;
import com.stripe.core.bbpos.BbposDeviceOtaController_Factory;
import com.stripe.core.bbpos.BbposOtaListener;
import com.stripe.core.bbpos.BbposOtaListener_Factory;
import com.stripe.core.bbpos.BbposProxyDiscoveryController;
import com.stripe.core.bbpos.BbposProxyDiscoveryController_Factory;
import com.stripe.core.bbpos.BbposReaderConfigurationUpdateController;
import com.stripe.core.bbpos.BbposReaderConfigurationUpdateController_Factory;
import com.stripe.core.bbpos.BbposReaderConnectionController;
import com.stripe.core.bbpos.BbposReaderConnectionController_Factory;
import com.stripe.core.bbpos.BbposReaderController;
import com.stripe.core.bbpos.BbposReaderController_Factory;
import com.stripe.core.bbpos.BbposReaderInfoController;
import com.stripe.core.bbpos.BbposReaderInfoController_Factory;
import com.stripe.core.bbpos.BbposReaderUpdateController;
import com.stripe.core.bbpos.BbposReaderUpdateController_Factory;
import com.stripe.core.bbpos.BbposTransactionListener;
import com.stripe.core.bbpos.BbposTransactionListener_Factory;
import com.stripe.core.bbpos.dagger.BbposModule;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBBDeviceControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBBDeviceOTAControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBbposDeviceControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBluetoothAdapterFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideBluetoothLeScannerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideConfigurationUpdateControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideDiscoveryControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideKernelControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideReaderControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideUpdateControllerFactory;
import com.stripe.core.bbpos.dagger.BbposModule_ProvideUsbManagerFactory;
import com.stripe.core.bbpos.discovery.BbposBluetoothDiscoveryController;
import com.stripe.core.bbpos.discovery.BbposBluetoothDiscoveryController_Factory;
import com.stripe.core.bbpos.discovery.BbposBluetoothScanner;
import com.stripe.core.bbpos.discovery.BbposBluetoothScanner_Factory;
import com.stripe.core.bbpos.discovery.BbposUsbDiscoveryController;
import com.stripe.core.bbpos.discovery.BbposUsbDiscoveryController_Factory;
import com.stripe.core.bbpos.emv.KernelController;
import com.stripe.core.bbpos.emv.KernelController_Factory;
import com.stripe.core.client.dagger.GatorModule;
import com.stripe.core.client.dagger.GatorModule_ProvideCrpcClientFactory;
import com.stripe.core.client.dagger.GatorModule_ProvideGatorApiFactory;
import com.stripe.core.client.dagger.GatorModule_ProvideServiceUrlProviderFactory;
import com.stripe.core.client.rest.MainlandIdempotencyGenerator;
import com.stripe.core.client.rest.MainlandIdempotencyGenerator_Factory;
import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.crpcclient.CrpcServiceResolver;
import com.stripe.core.crpcclient.CustomCrpcInterceptor;
import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.device.PlatformDeviceInfo;
import com.stripe.core.device.dagger.DeviceInfoModule;
import com.stripe.core.device.dagger.DeviceInfoModule_ProvideDeviceInfoRepositoryFactory;
import com.stripe.core.encoder.EncoderModule;
import com.stripe.core.environment.EnvironmentProvider;
import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.core.featureflag.FeatureFlagsRepository_Factory;
import com.stripe.core.hardware.DiscoveryController;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.ReaderConnectionController;
import com.stripe.core.hardware.ReaderController;
import com.stripe.core.hardware.ReaderInfoController;
import com.stripe.core.hardware.dagger.ReaderControllerModule;
import com.stripe.core.hardware.dagger.ReaderControllerModule_ProvideReaderConnectionInterfaceFactory;
import com.stripe.core.hardware.dagger.ReaderControllerModule_ProvideReaderInfoInterfaceFactory;
import com.stripe.core.hardware.emv.CanceledKernelInterface;
import com.stripe.core.hardware.emv.CanceledKernelInterface_Factory;
import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.core.hardware.emv.CombinedKernelInterface_Factory;
import com.stripe.core.hardware.emv.QuickKernelAutomator;
import com.stripe.core.hardware.emv.QuickKernelAutomator_Factory;
import com.stripe.core.hardware.emv.TraditionalKernelAutomator;
import com.stripe.core.hardware.emv.TraditionalKernelAutomator_Factory;
import com.stripe.core.hardware.reactive.dagger.ReaderUpdateModule;
import com.stripe.core.hardware.reactive.dagger.ReaderUpdateModule_ProvideReaderUpdateListenerFactory;
import com.stripe.core.hardware.reactive.emv.ConfigurationHandler;
import com.stripe.core.hardware.reactive.emv.ConfigurationHandler_Factory;
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener;
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener_Factory;
import com.stripe.core.hardware.reactive.emv.ReactiveEmvTransactionListener;
import com.stripe.core.hardware.reactive.emv.ReactiveEmvTransactionListener_Factory;
import com.stripe.core.hardware.reactive.magstripe.ReactiveMagstripeTransactionListener;
import com.stripe.core.hardware.reactive.magstripe.ReactiveMagstripeTransactionListener_Factory;
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener;
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener_Factory;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener_Factory;
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController;
import com.stripe.core.hardware.updates.ReaderUpdateController;
import com.stripe.core.hardware.updates.ReaderUpdateListener;
import com.stripe.core.random.dagger.RandomModule;
import com.stripe.core.random.dagger.RandomModule_ProvideRandomFactory;
import com.stripe.core.restclient.CustomRestInterceptor;
import com.stripe.core.restclient.RestClient;
import com.stripe.core.scheduling.dagger.SchedulingModule;
import com.stripe.core.scheduling.dagger.SchedulingModule_ProvideIoDispatcherFactory;
import com.stripe.core.scheduling.dagger.SchedulingModule_ProvideIoSchedulerFactory;
import com.stripe.core.storage.SharedPrefs;
import com.stripe.core.stripeterminal.log.DeviceRoleLogUploader;
import com.stripe.core.stripeterminal.log.DeviceRoleLogUploader_Factory;
import com.stripe.core.stripeterminal.log.EventFactory;
import com.stripe.core.stripeterminal.log.EventFactory_Factory;
import com.stripe.core.stripeterminal.log.LogFlusher;
import com.stripe.core.stripeterminal.log.LogUploader;
import com.stripe.core.stripeterminal.log.TraceFactory;
import com.stripe.core.stripeterminal.log.dagger.CoreLogModule;
import com.stripe.core.stripeterminal.log.dagger.CoreLogModule_ProvideLogFlusherFactory;
import com.stripe.core.stripeterminal.log.dagger.CoreLogModule_ProvideLogWriterFactory;
import com.stripe.core.stripeterminal.log.dagger.CoreLogModule_ProvideTraceFactoryFactory;
import com.stripe.core.stripeterminal.log.writer.LogWriter;
import com.stripe.core.time.Clock;
import com.stripe.core.time.dagger.TimeModule;
import com.stripe.core.time.dagger.TimeModule_ProvideClockFactory;
import com.stripe.core.transaction.AuthenticatedRestClient;
import com.stripe.core.transaction.SettingsRepository;
import com.stripe.core.transaction.SettingsRepository_Factory;
import com.stripe.core.transaction.TransactionManager;
import com.stripe.core.transaction.TransactionRepository;
import com.stripe.core.transaction.TransactionRepository_Factory;
import com.stripe.core.transaction.dagger.CoreTransactionModule;
import com.stripe.core.transaction.dagger.CoreTransactionModule_ProvideAuthenticatedRestClientFactory;
import com.stripe.core.transaction.dagger.CoreTransactionModule_ProvideTransactionManagerFactory;
import com.stripe.proto.api.armada.ArmadaApi;
import com.stripe.proto.api.gator.GatorApi;
import com.stripe.proto.api.sdk.JackRabbitApi;
import com.stripe.proto.model.rest.UserAgent;
import com.stripe.readerconnection.ConnectionManager;
import com.stripe.readerconnection.ConnectionManager_Factory;
import com.stripe.readerupdate.ArmadaIngester;
import com.stripe.readerupdate.ArmadaIngester_Factory;
import com.stripe.readerupdate.BbposApplicator;
import com.stripe.readerupdate.BbposApplicator_Factory;
import com.stripe.readerupdate.UpdateClient;
import com.stripe.readerupdate.UpdateClient_Factory;
import com.stripe.readerupdate.UpdateInstaller;
import com.stripe.readerupdate.UpdateInstaller_Factory;
import com.stripe.readerupdate.UpdateManager;
import com.stripe.readerupdate.UpdateManager_Factory;
import com.stripe.stripeterminal.BluetoothBondStateReceiverManager;
import com.stripe.stripeterminal.BluetoothBondStateReceiverManager_Factory;
import com.stripe.stripeterminal.ConnectionTokenManager;
import com.stripe.stripeterminal.ConnectionTokenManager_Factory;
import com.stripe.stripeterminal.HttpModule;
import com.stripe.stripeterminal.HttpModule_ProvideOkHttpClientFactory;
import com.stripe.stripeterminal.ReaderPlatformDeviceInfo;
import com.stripe.stripeterminal.ReaderPlatformDeviceInfo_Factory;
import com.stripe.stripeterminal.SessionTokenManager;
import com.stripe.stripeterminal.SessionTokenManager_Factory;
import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.TerminalSession;
import com.stripe.stripeterminal.TerminalSession_Factory;
import com.stripe.stripeterminal.Terminal_Factory;
import com.stripe.stripeterminal.UsbPermissionReceiverManager;
import com.stripe.stripeterminal.UsbPermissionReceiverManager_Factory;
import com.stripe.stripeterminal.adapter.BbposBluetoothAdapter;
import com.stripe.stripeterminal.adapter.BbposBluetoothAdapter_Factory;
import com.stripe.stripeterminal.adapter.BbposUsbAdapter;
import com.stripe.stripeterminal.adapter.BbposUsbAdapter_Factory;
import com.stripe.stripeterminal.adapter.CotsProxyAdapter;
import com.stripe.stripeterminal.adapter.RemoteReaderAdapter;
import com.stripe.stripeterminal.adapter.SimulatedBluetoothAdapter;
import com.stripe.stripeterminal.adapter.SimulatedBluetoothAdapter_Factory;
import com.stripe.stripeterminal.adapter.SimulatedIpAdapter;
import com.stripe.stripeterminal.adapter.SimulatedIpAdapter_Factory;
import com.stripe.stripeterminal.adapter.SimulatedUsbAdapter;
import com.stripe.stripeterminal.adapter.SimulatedUsbAdapter_Factory;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.api.ApiClient_Factory;
import com.stripe.stripeterminal.api.ApiLogPointInterceptor;
import com.stripe.stripeterminal.api.ApiLogPointInterceptor_Factory;
import com.stripe.stripeterminal.crpc.CrpcLogPointInterceptor;
import com.stripe.stripeterminal.crpc.CrpcLogPointInterceptor_Factory;
import com.stripe.stripeterminal.crpc.PlymouthRequestContextProvider;
import com.stripe.stripeterminal.crpc.PlymouthRequestContextProvider_Factory;
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;
import com.stripe.stripeterminal.external.callable.TerminalListener;
import com.stripe.stripeterminal.internal.common.Adapter;
import com.stripe.stripeterminal.internal.common.ChargeAttemptManager;
import com.stripe.stripeterminal.internal.common.ChargeAttemptManager_Factory;
import com.stripe.stripeterminal.internal.common.CurrentActivityTracker;
import com.stripe.stripeterminal.internal.common.LocationHandler;
import com.stripe.stripeterminal.internal.common.LocationHandler_Factory;
import com.stripe.stripeterminal.internal.common.RemoteReaderController;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager_Factory;
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory;
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory_Factory;
import com.stripe.stripeterminal.internal.common.api.JackRabbitApiRequestFactory;
import com.stripe.stripeterminal.internal.common.api.JackRabbitApiRequestFactory_Factory;
import com.stripe.stripeterminal.internal.common.callable.ProxyTerminalListener;
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider;
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider_Factory;
import com.stripe.stripeterminal.internal.models.ApplicationInformation;
import com.stripe.stripeterminal.introspection.ApiLevelValidator;
import com.stripe.stripeterminal.introspection.LocationServicesValidator;
import com.stripe.stripeterminal.introspection.RootAccessDetector;
import com.stripe.stripeterminal.remotereadercontrollers.IpReaderController;
import com.stripe.stripeterminal.remotereadercontrollers.ProxyRemoteReaderController;
import com.stripe.stripeterminal.resourcerepository.DirectResourceRepository;
import com.stripe.stripeterminal.resourcerepository.DirectResourceRepository_Factory;
import com.stripe.stripeterminal.resourcerepository.ProxyResourceRepository;
import com.stripe.stripeterminal.resourcerepository.RemoteReaderResourceRepository;
import com.stripe.stripeterminal.resourcerepository.RemoteReaderResourceRepository_Factory;
import com.stripe.stripeterminal.storage.SdkSharedPrefs;
import com.stripe.stripeterminal.storage.SdkSharedPrefs_Factory;
import com.stripe.stripeterminal.transaction.AccountSelectionHandler;
import com.stripe.stripeterminal.transaction.AccountSelectionHandler_Factory;
import com.stripe.stripeterminal.transaction.ApplicationSelectionHandler;
import com.stripe.stripeterminal.transaction.ApplicationSelectionHandler_Factory;
import com.stripe.stripeterminal.transaction.CancelledHandler;
import com.stripe.stripeterminal.transaction.CancelledHandler_Factory;
import com.stripe.stripeterminal.transaction.ChargeAttemptSummaryHandler;
import com.stripe.stripeterminal.transaction.ChargeAttemptSummaryHandler_Factory;
import com.stripe.stripeterminal.transaction.CheckForUpdateHandler;
import com.stripe.stripeterminal.transaction.CheckForUpdateHandler_Factory;
import com.stripe.stripeterminal.transaction.CollectHandler;
import com.stripe.stripeterminal.transaction.CollectHandler_Factory;
import com.stripe.stripeterminal.transaction.CollectPaymentPresentHandler;
import com.stripe.stripeterminal.transaction.CollectPaymentPresentHandler_Factory;
import com.stripe.stripeterminal.transaction.ConnectHandler;
import com.stripe.stripeterminal.transaction.ConnectHandler_Factory;
import com.stripe.stripeterminal.transaction.DisconnectHandler;
import com.stripe.stripeterminal.transaction.DisconnectHandler_Factory;
import com.stripe.stripeterminal.transaction.DiscoveryHandler;
import com.stripe.stripeterminal.transaction.DiscoveryHandler_Factory;
import com.stripe.stripeterminal.transaction.EmptyHandler;
import com.stripe.stripeterminal.transaction.EmptyHandler_Factory;
import com.stripe.stripeterminal.transaction.InstallUpdatesHandler;
import com.stripe.stripeterminal.transaction.InstallUpdatesHandler_Factory;
import com.stripe.stripeterminal.transaction.LanguageSelectionHandler;
import com.stripe.stripeterminal.transaction.LanguageSelectionHandler_Factory;
import com.stripe.stripeterminal.transaction.PaymentCompleteHandler;
import com.stripe.stripeterminal.transaction.PaymentCompleteHandler_Factory;
import com.stripe.stripeterminal.transaction.PaymentProcessingHandler;
import com.stripe.stripeterminal.transaction.PaymentProcessingHandler_Factory;
import com.stripe.stripeterminal.transaction.ReaderInfoHandler;
import com.stripe.stripeterminal.transaction.ReaderInfoHandler_Factory;
import com.stripe.stripeterminal.transaction.RemoveHandler;
import com.stripe.stripeterminal.transaction.RemoveHandler_Factory;
import com.stripe.stripeterminal.transaction.SessionHandler;
import com.stripe.stripeterminal.transaction.SessionHandler_Factory;
import com.stripe.stripeterminal.transaction.TransactionStateMachine;
import com.stripe.stripeterminal.transaction.TransactionStateMachine_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import ke.d_2;

import kotlin.random.Random;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

import zc.e_2;

/**
 * Every Provider field below is assigned once, in initialize or initialize2, and nowhere else.
 * After construction the wiring is fixed, and only the lazily created instances behind the
 * DoubleCheck providers change, each from absent to present on its first get().
 */
public final class DaggerTerminalComponent implements TerminalComponent {
  /**
   * Declared first but assigned second, because it is built from provideContextProvider. The order
   * of these field declarations has no effect; only the order of assignment in initialize and
   * initialize2 matters.
   */
  private Provider<ApiLevelValidator> provideApiLevelValidatorProvider;

  /**
   * Feeds every Android-bound provider: validators, RootBeer, location, shared prefs, BBPOS
   * controllers, USB manager, receivers and the embedded and COTS adapters. It comes from the
   * ContextModule the Builder must receive, because build() creates no default for that module.
   */
  private Provider<Context> provideContextProvider;

  /**
   * One Clock per component, read by the event factory, the trace factory, the idempotency
   * generator, Bluetooth discovery, the BBPOS reader controller and the three simulated adapters.
   */
  private Provider<Clock> provideClockProvider;

  private Provider<EventFactory> eventFactoryProvider;

  private Provider<LocationServicesValidator> provideLocationServicesValidatorProvider;

  private Provider<RootBeer> provideRootBeerProvider;

  private Provider<RootAccessDetector> provideRootAccessDetectorProvider;

  /**
   * Top of the graph. Resolving it first resolves the TerminalSession it is built from, and
   * through that the proxy adapter, resource repository and token managers.
   */
  private Provider<Terminal> terminalProvider;

  private Provider<ProxyTerminalListener> provideProxyTerminalListenerProxyProvider;

  private Provider<TraceFactory> provideTraceFactoryProvider;

  /**
   * Boxed Long and not wrapped in DoubleCheck, so each get() asks TerminalModule for the delay
   * again. It is consumed by the log flusher factory.
   */
  private Provider<Long> provideFlushDelayProvider;

  private Provider<DeviceInfoRepository> provideDeviceInfoRepositoryProvider;

  private Provider<PlatformDeviceInfo> providePlatformDeviceInfoProvider;

  /**
   * Built from the terminal status manager and exposed again as the PlatformDeviceInfo interface
   * through ApplicationInfoModule.
   */
  private Provider<ReaderPlatformDeviceInfo> readerPlatformDeviceInfoProvider;

  /**
   * Not wrapped in DoubleCheck. LogModule derives the value from the shared ApplicationInformation
   * on each get(), for the device-role log uploader.
   */
  private Provider<String> provideDeviceUuidProvider;

  /**
   * Not wrapped in DoubleCheck, so MainlandModule recomputes the base URL whenever the REST client
   * factory asks for it.
   */
  private Provider<String> provideMainlandUrlProvider;

  /**
   * A single OkHttpClient per component. The mainland REST client, the Armada and Gator CRPC
   * clients, the JackRabbit client builder and the update client all run over it.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Random> provideRandomProvider;

  /**
   * Not wrapped in DoubleCheck. Each get() builds a new generator from the shared clock,
   * device-info repository and Random, so generators are never cached in this component.
   */
  private Provider<MainlandIdempotencyGenerator> mainlandIdempotencyGeneratorProvider;

  private Provider<ApiLogPointInterceptor> apiLogPointInterceptorProvider;

  /**
   * The same ApiLogPointInterceptor instance, seen through LogModule as the CustomRestInterceptor
   * type that the mainland REST client factory accepts.
   */
  private Provider<CustomRestInterceptor> provideApiLogPointInterceptorProvider;

  /**
   * Not wrapped in DoubleCheck. Each get() builds a new RestClient, and its one consumer in this
   * component is the DoubleCheck-wrapped authenticated client.
   */
  private Provider<RestClient> provideRestClientProvider;

  private Provider<SharedPrefs> provideSharedPrefsProvider;

  private Provider<SdkSharedPrefs> sdkSharedPrefsProvider;

  /**
   * Backed by provideSharedPrefsProvider. It is shared by the transaction repository and both
   * BBPOS adapters.
   */
  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<UserAgent> provideUserAgentProvider;

  private Provider<ApplicationInformation> provideApplicationInformationProvider;

  private Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * The REST client wrapped with the user agent and the transaction repository. Both the API
   * client and the transaction manager are built on this one instance.
   */
  private Provider<AuthenticatedRestClient> provideAuthenticatedRestClientProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<ApiRequestFactory> apiRequestFactoryProvider;

  private Provider<LocationHandler> locationHandlerProvider;

  private Provider<SessionTokenManager> sessionTokenManagerProvider;

  /**
   * Request context built from the session token, application info and terminal status. It is used
   * directly by the Armada CRPC client and, through LogModule, by the Gator one.
   */
  private Provider<PlymouthRequestContextProvider> plymouthRequestContextProvider;

  private Provider<CrpcLogPointInterceptor> crpcLogPointInterceptorProvider;

  /**
   * One CRPC log-point interceptor, shared by the Armada and the Gator CRPC clients.
   */
  private Provider<CustomCrpcInterceptor> provideCrpcLogPointInterceptorProvider;

  /**
   * Read only by the Gator service URL provider, so the environment from TerminalModule decides
   * where logs are uploaded.
   */
  private Provider<EnvironmentProvider> provideEnvironmentProvider$core_publishProvider;

  /**
   * Not wrapped in DoubleCheck. The Gator base URL is derived again from the environment provider
   * on each get().
   */
  private Provider<CrpcClient.BaseUrlProvider> provideServiceUrlProvider;

  /**
   * Request context for the JackRabbit client builder, backed by
   * RemoteReaderRequestContextProvider. Do not confuse it with
   * provideCrpcRequestContextProvider$core_publishProvider2, which is backed by the Plymouth
   * provider.
   */
  private Provider<CrpcClient.CrpcRequestContextProvider> provideCrpcRequestContextProvider$core_publishProvider;

  /**
   * CRPC builder for the JackRabbit API resolver. It shares the OkHttpClient but carries the
   * remote-reader request context.
   */
  private Provider<CrpcClient.Builder> provideCrpcClientBuilderProvider;

  /**
   * The Gator CRPC client, used only for log upload. It is separate from
   * provideCrpcClient$core_publishProvider, which serves the Armada API.
   */
  private Provider<CrpcClient> provideCrpcClientProvider;

  private Provider<GatorApi> provideGatorApiProvider;

  private Provider<DeviceRoleLogUploader> deviceRoleLogUploaderProvider;

  private Provider<LogUploader> provideLogUploaderProvider;

  private Provider<LogFlusher> provideLogFlusherProvider;

  private Provider<LogWriter> provideLogWriterProvider;

  /**
   * The Armada CRPC client behind the update client. Its URL comes from ArmadaModule's static
   * factory, not from the environment provider.
   */
  private Provider<CrpcClient> provideCrpcClient$core_publishProvider;

  private Provider<ArmadaApi> provideArmadaApi$core_publishProvider;

  private Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  /**
   * Combines the Armada API, raw HTTP, device info and feature flags. The Armada ingester and both
   * BBPOS adapters hold the same instance.
   */
  private Provider<UpdateClient> updateClientProvider;

  private Provider<ConnectionTokenProvider> provideConnectionTokenProvider;

  private Provider<a_2<Long>> provideEpochProvider;

  /**
   * Executor that only the connection token manager takes, distinct from the transaction executor.
   */
  private Provider<ExecutorService> provideSingleThreadExecutorServiceProvider;

  private Provider<ConnectionTokenManager> connectionTokenManagerProvider;

  private Provider<Adapter> provideProxyAdapterProvider;

  /**
   * One executor from TerminalModule that backs the transaction scheduler, the transaction
   * dispatcher and the update dispatcher.
   */
  private Provider<ExecutorService> provideTransactionExecutorProvider;

  /**
   * Derived by TerminalModule from the transaction executor. provideUpdateSchedulerProvider is in
   * turn derived from this value.
   */
  private Provider<e_2> provideTransactionSchedulerProvider;

  /**
   * Coroutine dispatcher over the transaction executor, given to both BBPOS adapters.
   */
  private Provider<CoroutineDispatcher> provideTransactionDispatcherProvider;

  /**
   * Built with no dependencies and shared by both BBPOS adapters.
   */
  private Provider<ConnectionManager> connectionManagerProvider;

  private Provider<TransactionManager> provideTransactionManagerProvider;

  private Provider<UpdateManager> updateManagerProvider;

  private Provider<ReactiveConfigurationListener> reactiveConfigurationListenerProvider;

  private Provider<ReactiveEmvTransactionListener> reactiveEmvTransactionListenerProvider;

  private Provider<ReactiveMagstripeTransactionListener> reactiveMagstripeTransactionListenerProvider;

  private Provider<ReactiveReaderStatusListener> reactiveReaderStatusListenerProvider;

  private Provider<ReactiveReaderUpdateListener> reactiveReaderUpdateListenerProvider;

  /**
   * Built from the same transaction executor as the transaction dispatcher, so update work and
   * transaction work run on one executor.
   */
  private Provider<CoroutineDispatcher> provideUpdateDispatcherProvider;

  /**
   * Derived from the transaction scheduler rather than from an executor of its own.
   */
  private Provider<e_2> provideUpdateSchedulerProvider;

  /**
   * Not wrapped in DoubleCheck. Each get() asks TerminalModule again, using the terminal status
   * manager, so consumers see the reader at the moment they ask.
   */
  private Provider<Reader> provideReaderProvider;

  private Provider<TerminalStatusManager> terminalStatusManagerProvider;

  private Provider<TerminalListener> provideTerminalListenerProvider;

  private Provider<BBDeviceController> provideBBDeviceControllerProvider;

  /**
   * Holds a DelegateFactory until initialize sets its delegate. A get() made before that point
   * fails, and after it every get() returns one scoped controller.
   */
  private Provider<BbposReaderController> bbposReaderControllerProvider;

  private Provider<BbposTransactionListener> bbposTransactionListenerProvider;

  /**
   * Also a DelegateFactory placeholder. It is filled with the DoubleCheck-wrapped combined
   * interface once the three kernel automators are wired.
   */
  private Provider<CombinedKernelInterface> combinedKernelInterfaceProvider;

  private Provider<BbposDeviceController> provideBbposDeviceControllerProvider;

  private Provider<KernelController> kernelControllerProvider;

  /**
   * Fully qualified because the simple name KernelController is imported from the BBPOS package.
   * This field holds the core hardware interface, which BbposModule exposes over the BBPOS
   * implementation.
   */
  private Provider<com.stripe.core.hardware.emv.KernelController> provideKernelControllerProvider;

  private Provider<QuickKernelAutomator> quickKernelAutomatorProvider;

  private Provider<TraditionalKernelAutomator> traditionalKernelAutomatorProvider;

  private Provider<CanceledKernelInterface> canceledKernelInterfaceProvider;

  private Provider<BbposOtaListener> bbposOtaListenerProvider;

  /**
   * The reactive reader-update listener seen as a ReaderUpdateListener. Both the BBPOS OTA
   * listener and the BBPOS reader update controller receive it.
   */
  private Provider<ReaderUpdateListener> provideReaderUpdateListenerProvider;

  private Provider<BBDeviceOTAController> provideBBDeviceOTAControllerProvider;

  private Provider<BbposDeviceOtaController> bbposDeviceOtaControllerProvider;

  private Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider;

  private Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider;

  /**
   * Reader-info view that ReaderControllerModule takes from the single reader controller. It does
   * not build a second controller.
   */
  private Provider<ReaderInfoController> provideReaderInfoInterfaceProvider;

  /**
   * BbposModule's view of the BBPOS reader controller. The collect, connect, disconnect, session,
   * reader-info, remove and cancelled handlers all share it.
   */
  private Provider<ReaderController> provideReaderControllerProvider;

  private Provider<BbposReaderConfigurationUpdateController> bbposReaderConfigurationUpdateControllerProvider;

  private Provider<ReaderConfigurationUpdateController> provideConfigurationUpdateControllerProvider;

  private Provider<ConfigurationHandler> configurationHandlerProvider;

  private Provider<BbposReaderUpdateController> bbposReaderUpdateControllerProvider;

  private Provider<ReaderUpdateController> provideUpdateControllerProvider;

  /**
   * Connection view of the same reader controller, read by the BBPOS update applicator.
   */
  private Provider<ReaderConnectionController> provideReaderConnectionInterfaceProvider;

  private Provider<BbposApplicator> bbposApplicatorProvider;

  private Provider<ArmadaIngester> armadaIngesterProvider;

  private Provider<UpdateInstaller> updateInstallerProvider;

  private Provider<EmptyHandler> emptyHandlerProvider;

  private Provider<CheckForUpdateHandler> checkForUpdateHandlerProvider;

  private Provider<CollectHandler> collectHandlerProvider;

  private Provider<CollectPaymentPresentHandler> collectPaymentPresentHandlerProvider;

  private Provider<ConnectHandler> connectHandlerProvider;

  private Provider<DisconnectHandler> disconnectHandlerProvider;

  private Provider<BluetoothAdapter> provideBluetoothAdapterProvider;

  private Provider<BluetoothLeScanner> provideBluetoothLeScannerProvider;

  private Provider<BbposBluetoothScanner> bbposBluetoothScannerProvider;

  private Provider<BbposBluetoothDiscoveryController> bbposBluetoothDiscoveryControllerProvider;

  private Provider<UsbManager> provideUsbManagerProvider;

  private Provider<BbposUsbDiscoveryController> bbposUsbDiscoveryControllerProvider;

  /**
   * Combines the Bluetooth and USB discovery controllers into one. BbposModule then exposes it as
   * provideDiscoveryControllerProvider.
   */
  private Provider<BbposProxyDiscoveryController> bbposProxyDiscoveryControllerProvider;

  private Provider<DiscoveryController> provideDiscoveryControllerProvider;

  private Provider<DiscoveryHandler> discoveryHandlerProvider;

  private Provider<InstallUpdatesHandler> installUpdatesHandlerProvider;

  private Provider<PaymentProcessingHandler> paymentProcessingHandlerProvider;

  private Provider<PaymentCompleteHandler> paymentCompleteHandlerProvider;

  private Provider<SessionHandler> sessionHandlerProvider;

  private Provider<ApplicationSelectionHandler> applicationSelectionHandlerProvider;

  private Provider<AccountSelectionHandler> accountSelectionHandlerProvider;

  private Provider<LanguageSelectionHandler> languageSelectionHandlerProvider;

  private Provider<ReaderInfoHandler> readerInfoHandlerProvider;

  private Provider<RemoveHandler> removeHandlerProvider;

  private Provider<ChargeAttemptSummaryHandler> chargeAttemptSummaryHandlerProvider;

  private Provider<CancelledHandler> cancelledHandlerProvider;

  /**
   * Holds the eighteen transaction handlers. Both BBPOS adapters receive this same instance.
   */
  private Provider<TransactionStateMachine> transactionStateMachineProvider;

  private Provider<BluetoothBondStateReceiverManager> bluetoothBondStateReceiverManagerProvider;

  private Provider<BbposBluetoothAdapter> bbposBluetoothAdapterProvider;

  /**
   * Declared as Provider<Object>, so the raw cast in initialize2 is needed to store CotsModule's
   * factory. The COTS proxy adapter factory receives it in that untyped form.
   */
  private Provider<Object> provideCotsAdapterProvider;

  /**
   * Second request-context provider, built by LogModule from the Plymouth provider for the Gator
   * log client.
   */
  private Provider<CrpcClient.CrpcRequestContextProvider> provideCrpcRequestContextProvider$core_publishProvider2;

  private Provider<RemoteReaderRequestContextProvider> remoteReaderRequestContextProvider;

  private Provider<CrpcServiceResolver<JackRabbitApi>> provideJackrabbitApiResolverProvider;

  private Provider<JackRabbitApiRequestFactory> jackRabbitApiRequestFactoryProvider;

  private Provider<RemoteReaderController> provideHandoffReaderControllerProvider;

  private Provider<IpReaderController> provideIpReaderControllerProvider;

  /**
   * Built by TerminalModule from the IP and handoff remote reader controllers. The remote reader
   * adapter and the remote resource repository both take it.
   */
  private Provider<ProxyRemoteReaderController> provideProxyRemoteReaderControllerProvider;

  private Provider<RemoteReaderAdapter> provideRemoteReaderAdapterProvider;

  private Provider<SimulatedBluetoothAdapter> simulatedBluetoothAdapterProvider;

  private Provider<SimulatedIpAdapter> simulatedIpAdapterProvider;

  private Provider<SimulatedUsbAdapter> simulatedUsbAdapterProvider;

  /**
   * Built from the Context alone through EmbeddedModule, and passed as one of the eight candidates
   * to the proxy adapter.
   */
  private Provider<Adapter> provideEmbeddedAdapterProvider;

  private Provider<UsbPermissionReceiverManager> usbPermissionReceiverManagerProvider;

  private Provider<BbposUsbAdapter> bbposUsbAdapterProvider;

  private Provider<CotsProxyAdapter> provideCotsProxyAdapterProvider;

  private Provider<ChargeAttemptManager> chargeAttemptManagerProvider;

  private Provider<DirectResourceRepository> directResourceRepositoryProvider;

  private Provider<CurrentActivityTracker> provideCurrentActivityTrackerProvider;

  private Provider<RemoteReaderResourceRepository> remoteReaderResourceRepositoryProvider;

  /**
   * Built by TerminalModule from both the direct and the remote-reader repositories. The session
   * receives this combined repository only.
   */
  private Provider<ProxyResourceRepository> provideProxyResourceRepositoryProvider;

  private Provider<TerminalSession> terminalSessionProvider;

  private final DaggerTerminalComponent terminalComponent = this;

  /**
   * Private, so instances come only from Builder.build(), which supplies default modules before
   * calling it. Each module is handed unchanged to both wiring passes.
   */
  private DaggerTerminalComponent(ApiLevelModule apiLevelModuleParam,
      ApplicationInfoModule applicationInfoModuleParam, BbposModule bbposModuleParam,
      ContextModule contextModuleParam, CotsModule cotsModuleParam,
      EmbeddedModule embeddedModuleParam, HandoffClientModule handoffClientModuleParam,
      IpReaderModule ipReaderModuleParam, LocationServicesModule locationServicesModuleParam,
      MainlandModule mainlandModuleParam, RootAccessModule rootAccessModuleParam,
      StorageModule storageModuleParam, TerminalModule terminalModuleParam,
      HttpModule httpModuleParam) {
    // Must run before initialize2. The second pass reads providers assigned here, such as
    // updateInstallerProvider, provideReaderControllerProvider, apiClientProvider and
    // provideDiscoveryControllerProvider, and would otherwise capture them while they are still
    // null.
    initialize(apiLevelModuleParam, applicationInfoModuleParam, bbposModuleParam, contextModuleParam, cotsModuleParam, embeddedModuleParam, handoffClientModuleParam, ipReaderModuleParam, locationServicesModuleParam, mainlandModuleParam, rootAccessModuleParam, storageModuleParam, terminalModuleParam, httpModuleParam);
    // Assigns the handler, adapter, session, terminal and logging providers. Like the first pass,
    // it only wires providers and calls no get().
    initialize2(apiLevelModuleParam, applicationInfoModuleParam, bbposModuleParam, contextModuleParam, cotsModuleParam, embeddedModuleParam, handoffClientModuleParam, ipReaderModuleParam, locationServicesModuleParam, mainlandModuleParam, rootAccessModuleParam, storageModuleParam, terminalModuleParam, httpModuleParam);
  }

  /**
   * Starts component creation. Builder.build() decides which modules get default instances and
   * which must be set by the caller.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First wiring pass. It sets up context and validators, the mainland REST and Armada CRPC
   * clients, token and executor plumbing, the BBPOS device stack with its kernel, OTA and update
   * controllers, and the Bluetooth and USB discovery controllers. Each statement wraps a factory
   * over fields already assigned, so statement order is dependency order. Moving a statement above
   * one whose field it passes would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApiLevelModule apiLevelModuleParam,
      final ApplicationInfoModule applicationInfoModuleParam, final BbposModule bbposModuleParam,
      final ContextModule contextModuleParam, final CotsModule cotsModuleParam,
      final EmbeddedModule embeddedModuleParam, final HandoffClientModule handoffClientModuleParam,
      final IpReaderModule ipReaderModuleParam, final LocationServicesModule locationServicesModuleParam,
      final MainlandModule mainlandModuleParam, final RootAccessModule rootAccessModuleParam,
      final StorageModule storageModuleParam, final TerminalModule terminalModuleParam,
      final HttpModule httpModuleParam) {
    // Assigned first because most later statements pass it. DoubleCheck makes the module's Context
    // lookup happen at most once per component.
    this.provideContextProvider = DoubleCheck.provider(ContextModule_ProvideContextFactory.create(contextModuleParam));
    this.provideApiLevelValidatorProvider = DoubleCheck.provider(ApiLevelModule_ProvideApiLevelValidatorFactory.create(apiLevelModuleParam, this.provideContextProvider));
    // Uses TimeModule's static factory with no module argument. Builder.timeModule therefore has
    // nothing to store.
    this.provideClockProvider = DoubleCheck.provider(TimeModule_ProvideClockFactory.create());
    this.eventFactoryProvider = DoubleCheck.provider(EventFactory_Factory.create(this.provideClockProvider));
    this.provideLocationServicesValidatorProvider = DoubleCheck.provider(LocationServicesModule_ProvideLocationServicesValidatorFactory.create(locationServicesModuleParam, this.provideContextProvider));
    this.provideRootBeerProvider = DoubleCheck.provider(RootAccessModule_ProvideRootBeerFactory.create(rootAccessModuleParam, this.provideContextProvider));
    // The detector is built on the RootBeer instance from the previous statement. Both come from
    // the same RootAccessModule, so replacing that module changes both.
    this.provideRootAccessDetectorProvider = DoubleCheck.provider(RootAccessModule_ProvideRootAccessDetectorFactory.create(rootAccessModuleParam, this.provideRootBeerProvider));
    this.provideProxyTerminalListenerProxyProvider = DoubleCheck.provider(TerminalModule_ProvideProxyTerminalListenerProxyFactory.create(terminalModuleParam));
    this.provideApplicationInformationProvider = DoubleCheck.provider(ApplicationInfoModule_ProvideApplicationInformationFactory.create(applicationInfoModuleParam, this.provideContextProvider));
    this.locationHandlerProvider = DoubleCheck.provider(LocationHandler_Factory.create(this.provideContextProvider));
    // The TerminalListener from TerminalModule feeds the status manager. That status manager is
    // then passed to the reader-info providers, request contexts, adapters, resource repositories
    // and session.
    this.provideTerminalListenerProvider = DoubleCheck.provider(TerminalModule_ProvideTerminalListenerFactory.create(terminalModuleParam));
    this.terminalStatusManagerProvider = DoubleCheck.provider(TerminalStatusManager_Factory.create(this.provideTerminalListenerProvider));
    // Combines Context, application information, location and terminal status. The API client and
    // the handoff reader controller are the two consumers of this one request factory.
    this.apiRequestFactoryProvider = DoubleCheck.provider(ApiRequestFactory_Factory.create(this.provideContextProvider, this.provideApplicationInformationProvider, this.locationHandlerProvider, this.terminalStatusManagerProvider));
    this.provideOkHttpClientProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(httpModuleParam));
    this.provideMainlandUrlProvider = MainlandModule_ProvideMainlandUrlFactory.create(mainlandModuleParam);
    // Starts a three-step chain: reader platform info from status, exposed as PlatformDeviceInfo,
    // then wrapped into the DeviceInfoRepository that the idempotency generator, update client,
    // configuration handler and applicator all share.
    this.readerPlatformDeviceInfoProvider = DoubleCheck.provider(ReaderPlatformDeviceInfo_Factory.create(this.terminalStatusManagerProvider));
    this.providePlatformDeviceInfoProvider = DoubleCheck.provider(ApplicationInfoModule_ProvidePlatformDeviceInfoFactory.create(applicationInfoModuleParam, this.readerPlatformDeviceInfoProvider));
    this.provideDeviceInfoRepositoryProvider = DoubleCheck.provider(DeviceInfoModule_ProvideDeviceInfoRepositoryFactory.create(this.providePlatformDeviceInfoProvider));
    this.provideRandomProvider = DoubleCheck.provider(RandomModule_ProvideRandomFactory.create());
    // Left unscoped, unlike most providers here, so any caller holding this provider gets a new
    // generator per get().
    this.mainlandIdempotencyGeneratorProvider = MainlandIdempotencyGenerator_Factory.create(this.provideClockProvider, this.provideDeviceInfoRepositoryProvider, this.provideRandomProvider);
    this.apiLogPointInterceptorProvider = DoubleCheck.provider(ApiLogPointInterceptor_Factory.create());
    this.provideApiLogPointInterceptorProvider = DoubleCheck.provider(LogModule_ProvideApiLogPointInterceptorFactory.create(this.apiLogPointInterceptorProvider));
    // Combines the shared OkHttpClient, the recomputed mainland URL, a fresh idempotency generator
    // and the REST log interceptor.
    this.provideRestClientProvider = MainlandModule_ProvideRestClientFactory.create(mainlandModuleParam, this.provideOkHttpClientProvider, this.provideMainlandUrlProvider, this.mainlandIdempotencyGeneratorProvider, this.provideApiLogPointInterceptorProvider);
    this.provideUserAgentProvider = ApplicationInfoModule_ProvideUserAgentFactory.create(applicationInfoModuleParam, this.provideApplicationInformationProvider);
    // The IO scheduler factory is created inline and not kept in a field. SharedPrefs, settings
    // and transaction repository are then layered on top of this single SdkSharedPrefs.
    this.sdkSharedPrefsProvider = DoubleCheck.provider(SdkSharedPrefs_Factory.create(this.provideContextProvider, SchedulingModule_ProvideIoSchedulerFactory.create()));
    this.provideSharedPrefsProvider = DoubleCheck.provider(StorageModule_ProvideSharedPrefsFactory.create(storageModuleParam, this.sdkSharedPrefsProvider));
    this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepository_Factory.create(this.provideSharedPrefsProvider));
    this.transactionRepositoryProvider = DoubleCheck.provider(TransactionRepository_Factory.create(this.settingsRepositoryProvider));
    // The user agent provider is unscoped and derived from ApplicationInformation. The transaction
    // repository links this client to the same persisted settings used elsewhere.
    this.provideAuthenticatedRestClientProvider = DoubleCheck.provider(CoreTransactionModule_ProvideAuthenticatedRestClientFactory.create(this.provideRestClientProvider, this.provideUserAgentProvider, this.transactionRepositoryProvider));
    this.apiClientProvider = DoubleCheck.provider(ApiClient_Factory.create(this.apiRequestFactoryProvider, this.provideAuthenticatedRestClientProvider));
    this.sessionTokenManagerProvider = DoubleCheck.provider(SessionTokenManager_Factory.create());
    // The session token manager passed here is the same scoped instance that the adapters, COTS
    // proxy adapter and session receive. A token stored there is therefore seen by these CRPC
    // requests.
    this.plymouthRequestContextProvider = DoubleCheck.provider(PlymouthRequestContextProvider_Factory.create(this.sessionTokenManagerProvider, this.provideApplicationInformationProvider, this.terminalStatusManagerProvider));
    this.crpcLogPointInterceptorProvider = DoubleCheck.provider(CrpcLogPointInterceptor_Factory.create());
    this.provideCrpcLogPointInterceptorProvider = DoubleCheck.provider(LogModule_ProvideCrpcLogPointInterceptorFactory.create(this.crpcLogPointInterceptorProvider));
    // ArmadaModule's service URL and client factories are static, so Builder.armadaModule stores
    // nothing. This client shares the OkHttpClient and the CRPC log interceptor with the Gator
    // client.
    this.provideCrpcClient$core_publishProvider = DoubleCheck.provider(ArmadaModule_ProvideCrpcClient$core_publishFactory.create(this.provideOkHttpClientProvider, ArmadaModule_ProvideServiceUrl$core_publishFactory.create(), this.plymouthRequestContextProvider, this.provideCrpcLogPointInterceptorProvider));
    this.provideArmadaApi$core_publishProvider = DoubleCheck.provider(ArmadaModule_ProvideArmadaApi$core_publishFactory.create(this.provideCrpcClient$core_publishProvider));
    this.featureFlagsRepositoryProvider = DoubleCheck.provider(FeatureFlagsRepository_Factory.create(this.provideSharedPrefsProvider));
    // The update client and the Armada ingester read the same FeatureFlagsRepository. That
    // repository is stored in the shared prefs built above.
    this.updateClientProvider = DoubleCheck.provider(UpdateClient_Factory.create(this.provideArmadaApi$core_publishProvider, this.provideOkHttpClientProvider, this.provideDeviceInfoRepositoryProvider, this.featureFlagsRepositoryProvider));
    this.provideConnectionTokenProvider = DoubleCheck.provider(TerminalModule_ProvideConnectionTokenProviderFactory.create(terminalModuleParam));
    this.provideEpochProvider = DoubleCheck.provider(TerminalModule_ProvideEpochProviderFactory.create(terminalModuleParam));
    this.provideSingleThreadExecutorServiceProvider = DoubleCheck.provider(TerminalModule_ProvideSingleThreadExecutorServiceFactory.create(terminalModuleParam));
    // TerminalModule supplies all three inputs: the caller's connection-token provider, the epoch
    // value and a single-thread executor. This manager is then shared by the adapters, the remote
    // reader adapter, the session and Terminal.
    this.connectionTokenManagerProvider = DoubleCheck.provider(ConnectionTokenManager_Factory.create(this.provideConnectionTokenProvider, this.provideEpochProvider, this.provideSingleThreadExecutorServiceProvider));
    this.provideTransactionExecutorProvider = DoubleCheck.provider(TerminalModule_ProvideTransactionExecutorFactory.create(terminalModuleParam));
    this.provideTransactionSchedulerProvider = DoubleCheck.provider(TerminalModule_ProvideTransactionSchedulerFactory.create(terminalModuleParam, this.provideTransactionExecutorProvider));
    // Dispatcher and scheduler are both built from provideTransactionExecutorProvider, so both run
    // on the executor TerminalModule supplies for transactions.
    this.provideTransactionDispatcherProvider = DoubleCheck.provider(TerminalModule_ProvideTransactionDispatcherFactory.create(terminalModuleParam, this.provideTransactionExecutorProvider));
    this.connectionManagerProvider = DoubleCheck.provider(ConnectionManager_Factory.create());
    this.provideTransactionManagerProvider = DoubleCheck.provider(CoreTransactionModule_ProvideTransactionManagerFactory.create(this.provideAuthenticatedRestClientProvider));
    this.updateManagerProvider = DoubleCheck.provider(UpdateManager_Factory.create());
    // The five reactive listeners are scoped singletons. The BBPOS transaction stack, the handlers
    // and both adapters observe and emit through the same instances.
    this.reactiveConfigurationListenerProvider = DoubleCheck.provider(ReactiveConfigurationListener_Factory.create());
    this.reactiveEmvTransactionListenerProvider = DoubleCheck.provider(ReactiveEmvTransactionListener_Factory.create());
    this.reactiveMagstripeTransactionListenerProvider = DoubleCheck.provider(ReactiveMagstripeTransactionListener_Factory.create());
    this.reactiveReaderStatusListenerProvider = DoubleCheck.provider(ReactiveReaderStatusListener_Factory.create());
    this.reactiveReaderUpdateListenerProvider = DoubleCheck.provider(ReactiveReaderUpdateListener_Factory.create());
    this.provideUpdateDispatcherProvider = DoubleCheck.provider(TerminalModule_ProvideUpdateDispatcherFactory.create(terminalModuleParam, this.provideTransactionExecutorProvider));
    // Derived from the transaction scheduler rather than from an executor of its own.
    this.provideUpdateSchedulerProvider = DoubleCheck.provider(TerminalModule_ProvideUpdateSchedulerFactory.create(terminalModuleParam, this.provideTransactionSchedulerProvider));
    // Not wrapped, so automators, listener and applicator each ask TerminalModule for the current
    // reader whenever they call get().
    this.provideReaderProvider = TerminalModule_ProvideReaderFactory.create(terminalModuleParam, this.terminalStatusManagerProvider);
    // The reader controller and the kernel interface depend on the transaction listener and vice versa,
    // so both start as delegates that are filled in once their dependencies exist.
    this.bbposReaderControllerProvider = new DelegateFactory<>();
    this.combinedKernelInterfaceProvider = new DelegateFactory<>();
    // DoubleCheck defers building the listener until a get() after the constructor returns, and
    // both placeholders are set before then. The raw casts pass providers of concrete listener
    // types where their interface types are expected, because Provider is invariant in its type
    // argument.
    this.bbposTransactionListenerProvider = DoubleCheck.provider(BbposTransactionListener_Factory.create(this.bbposReaderControllerProvider, (Provider) this.reactiveMagstripeTransactionListenerProvider, (Provider) this.combinedKernelInterfaceProvider, (Provider) this.reactiveConfigurationListenerProvider, (Provider) this.reactiveReaderStatusListenerProvider, this.provideReaderProvider));
    // Closes one side of the loop. BBDeviceController takes the transaction listener, which takes
    // the reader controller, which in turn needs the device controller built on this.
    this.provideBBDeviceControllerProvider = DoubleCheck.provider(BbposModule_ProvideBBDeviceControllerFactory.create(bbposModuleParam, this.provideContextProvider, this.bbposTransactionListenerProvider));
    this.provideBbposDeviceControllerProvider = DoubleCheck.provider(BbposModule_ProvideBbposDeviceControllerFactory.create(bbposModuleParam, this.provideBBDeviceControllerProvider));
    this.kernelControllerProvider = DoubleCheck.provider(KernelController_Factory.create(this.provideBbposDeviceControllerProvider));
    // Exposes the BBPOS kernel controller as the core KernelController interface. The automators
    // depend only on that interface.
    this.provideKernelControllerProvider = DoubleCheck.provider(BbposModule_ProvideKernelControllerFactory.create(bbposModuleParam, this.kernelControllerProvider));
    // The quick, traditional and canceled kernel automators are unscoped. CombinedKernelInterface
    // is scoped, so it fixes whichever instances its factory obtains when it is first built.
    this.quickKernelAutomatorProvider = QuickKernelAutomator_Factory.create(this.provideKernelControllerProvider, (Provider) this.reactiveEmvTransactionListenerProvider, this.provideReaderProvider);
    this.traditionalKernelAutomatorProvider = TraditionalKernelAutomator_Factory.create(this.provideKernelControllerProvider, (Provider) this.reactiveEmvTransactionListenerProvider, this.provideReaderProvider);
    this.canceledKernelInterfaceProvider = CanceledKernelInterface_Factory.create(this.provideKernelControllerProvider, (Provider) this.reactiveEmvTransactionListenerProvider, this.provideReaderProvider);
    // Fills the kernel placeholder handed to the transaction listener and the reader controller.
    // After this call both receive one CombinedKernelInterface.
    DelegateFactory.setDelegate(this.combinedKernelInterfaceProvider, DoubleCheck.provider(CombinedKernelInterface_Factory.create((Provider) this.quickKernelAutomatorProvider, (Provider) this.traditionalKernelAutomatorProvider, (Provider) this.canceledKernelInterfaceProvider)));
    // ReaderUpdateModule adapts the reactive update listener. The OTA listener built next forwards
    // to it.
    this.provideReaderUpdateListenerProvider = DoubleCheck.provider(ReaderUpdateModule_ProvideReaderUpdateListenerFactory.create(this.reactiveReaderUpdateListenerProvider));
    this.bbposOtaListenerProvider = DoubleCheck.provider(BbposOtaListener_Factory.create(this.provideReaderUpdateListenerProvider));
    // The OTA controller needs the same BBDeviceController as the payment path, so OTA and
    // transactions share one device controller instance.
    this.provideBBDeviceOTAControllerProvider = DoubleCheck.provider(BbposModule_ProvideBBDeviceOTAControllerFactory.create(bbposModuleParam, this.provideContextProvider, this.bbposOtaListenerProvider, this.provideBBDeviceControllerProvider));
    this.bbposDeviceOtaControllerProvider = DoubleCheck.provider(BbposDeviceOtaController_Factory.create(this.provideBBDeviceOTAControllerProvider));
    // Connection controller over both the device controller and the OTA wrapper.
    this.bbposReaderConnectionControllerProvider = DoubleCheck.provider(BbposReaderConnectionController_Factory.create(this.provideBbposDeviceControllerProvider, this.bbposDeviceOtaControllerProvider));
    this.bbposReaderInfoControllerProvider = DoubleCheck.provider(BbposReaderInfoController_Factory.create(this.provideBbposDeviceControllerProvider));
    // Fills the reader-controller placeholder and completes the cycle: reader controller to device
    // controller, to BBDeviceController, to transaction listener, and back to reader controller.
    // Moving this above the statements it passes would capture null fields.
    DelegateFactory.setDelegate(this.bbposReaderControllerProvider, DoubleCheck.provider(BbposReaderController_Factory.create(this.combinedKernelInterfaceProvider, this.provideClockProvider, this.provideBbposDeviceControllerProvider, this.bbposReaderConnectionControllerProvider, this.bbposReaderInfoControllerProvider)));
    this.provideReaderControllerProvider = DoubleCheck.provider(BbposModule_ProvideReaderControllerFactory.create(bbposModuleParam, this.bbposReaderControllerProvider));
    this.provideReaderInfoInterfaceProvider = DoubleCheck.provider(ReaderControllerModule_ProvideReaderInfoInterfaceFactory.create(this.provideReaderControllerProvider));
    this.bbposReaderConfigurationUpdateControllerProvider = DoubleCheck.provider(BbposReaderConfigurationUpdateController_Factory.create(this.provideBbposDeviceControllerProvider));
    this.provideConfigurationUpdateControllerProvider = DoubleCheck.provider(BbposModule_ProvideConfigurationUpdateControllerFactory.create(bbposModuleParam, this.bbposReaderConfigurationUpdateControllerProvider));
    // Combines an inline IO scheduler, reader info, configuration updates, device info and the
    // reactive configuration and status listeners. The handler is scoped and shared with the
    // update applicator.
    this.configurationHandlerProvider = DoubleCheck.provider(ConfigurationHandler_Factory.create(SchedulingModule_ProvideIoSchedulerFactory.create(), this.provideReaderInfoInterfaceProvider, this.provideConfigurationUpdateControllerProvider, this.provideDeviceInfoRepositoryProvider, this.reactiveConfigurationListenerProvider, this.reactiveReaderStatusListenerProvider));
    // Receives both the ReaderUpdateListener and the BbposOtaListener. That OTA listener was
    // itself built from the same ReaderUpdateListener, so both paths reach one reactive update
    // listener.
    this.bbposReaderUpdateControllerProvider = DoubleCheck.provider(BbposReaderUpdateController_Factory.create(this.bbposDeviceOtaControllerProvider, this.provideReaderUpdateListenerProvider, this.bbposOtaListenerProvider));
    this.provideUpdateControllerProvider = DoubleCheck.provider(BbposModule_ProvideUpdateControllerFactory.create(bbposModuleParam, this.bbposReaderUpdateControllerProvider));
    this.provideReaderConnectionInterfaceProvider = DoubleCheck.provider(ReaderControllerModule_ProvideReaderConnectionInterfaceFactory.create(this.provideReaderControllerProvider));
    // Left unscoped. Each get() builds a new applicator over the IO dispatcher, the update
    // scheduler, the current reader and the shared update-related providers.
    this.bbposApplicatorProvider = BbposApplicator_Factory.create(SchedulingModule_ProvideIoDispatcherFactory.create(), this.provideUpdateSchedulerProvider, this.provideReaderProvider, this.reactiveReaderUpdateListenerProvider, this.reactiveReaderStatusListenerProvider, this.configurationHandlerProvider, this.provideUpdateControllerProvider, this.provideReaderConnectionInterfaceProvider, this.provideDeviceInfoRepositoryProvider);
    this.armadaIngesterProvider = DoubleCheck.provider(ArmadaIngester_Factory.create(this.updateClientProvider, this.provideReaderProvider, this.featureFlagsRepositoryProvider));
    // The installer is scoped, so whatever applicator its factory obtains when it is first built
    // is the one it keeps. The install, cancel and adapter paths all share this installer.
    this.updateInstallerProvider = DoubleCheck.provider(UpdateInstaller_Factory.create(this.provideUpdateDispatcherProvider, this.bbposApplicatorProvider, this.armadaIngesterProvider));
    // The handlers built here are scoped. Most wrap a single collaborator, such as the
    // configuration update controller or the reader controller, so they act on shared state rather
    // than copies.
    this.emptyHandlerProvider = DoubleCheck.provider(EmptyHandler_Factory.create());
    this.checkForUpdateHandlerProvider = DoubleCheck.provider(CheckForUpdateHandler_Factory.create(this.provideConfigurationUpdateControllerProvider));
    this.collectHandlerProvider = DoubleCheck.provider(CollectHandler_Factory.create(this.provideReaderControllerProvider));
    this.collectPaymentPresentHandlerProvider = DoubleCheck.provider(CollectPaymentPresentHandler_Factory.create(this.provideReaderControllerProvider));
    this.connectHandlerProvider = DoubleCheck.provider(ConnectHandler_Factory.create(this.provideReaderControllerProvider));
    this.disconnectHandlerProvider = DoubleCheck.provider(DisconnectHandler_Factory.create(this.provideReaderControllerProvider));
    // BluetoothAdapter is scoped, but the LE scanner built on it is not. The Bluetooth scanner,
    // being scoped, fixes the scanner it obtains when it is first built.
    this.provideBluetoothAdapterProvider = DoubleCheck.provider(BbposModule_ProvideBluetoothAdapterFactory.create(bbposModuleParam));
    this.provideBluetoothLeScannerProvider = BbposModule_ProvideBluetoothLeScannerFactory.create(bbposModuleParam, this.provideBluetoothAdapterProvider);
    this.bbposBluetoothScannerProvider = DoubleCheck.provider(BbposBluetoothScanner_Factory.create(SchedulingModule_ProvideIoDispatcherFactory.create(), (Provider) this.reactiveReaderStatusListenerProvider, this.provideBluetoothLeScannerProvider));
    this.bbposBluetoothDiscoveryControllerProvider = DoubleCheck.provider(BbposBluetoothDiscoveryController_Factory.create(this.bbposBluetoothScannerProvider, (Provider) this.reactiveReaderStatusListenerProvider, this.provideClockProvider));
    // One UsbManager is shared by USB discovery and, in initialize2, the USB permission receiver
    // manager.
    this.provideUsbManagerProvider = DoubleCheck.provider(BbposModule_ProvideUsbManagerFactory.create(bbposModuleParam, this.provideContextProvider));
    this.bbposUsbDiscoveryControllerProvider = DoubleCheck.provider(BbposUsbDiscoveryController_Factory.create(SchedulingModule_ProvideIoDispatcherFactory.create(), (Provider) this.reactiveReaderStatusListenerProvider, this.provideUsbManagerProvider));
    // Bluetooth and USB discovery both report through the same reactive status listener.
    this.bbposProxyDiscoveryControllerProvider = DoubleCheck.provider(BbposProxyDiscoveryController_Factory.create(this.bbposBluetoothDiscoveryControllerProvider, this.bbposUsbDiscoveryControllerProvider));
    this.provideDiscoveryControllerProvider = DoubleCheck.provider(BbposModule_ProvideDiscoveryControllerFactory.create(bbposModuleParam, this.bbposProxyDiscoveryControllerProvider));
    // The discovery controller from BbposModule is also given to the cancelled handler in
    // initialize2.
    this.discoveryHandlerProvider = DoubleCheck.provider(DiscoveryHandler_Factory.create(this.provideDiscoveryControllerProvider));
  }

  /**
   * Second wiring pass. It sets up the remaining transaction handlers and the state machine, every
   * adapter and the proxy that combines them, the resource repositories, the session and Terminal,
   * and finally the Gator log pipeline. It reads many providers assigned by initialize, so it must
   * run after it.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final ApiLevelModule apiLevelModuleParam,
      final ApplicationInfoModule applicationInfoModuleParam, final BbposModule bbposModuleParam,
      final ContextModule contextModuleParam, final CotsModule cotsModuleParam,
      final EmbeddedModule embeddedModuleParam, final HandoffClientModule handoffClientModuleParam,
      final IpReaderModule ipReaderModuleParam, final LocationServicesModule locationServicesModuleParam,
      final MainlandModule mainlandModuleParam, final RootAccessModule rootAccessModuleParam,
      final StorageModule storageModuleParam, final TerminalModule terminalModuleParam,
      final HttpModule httpModuleParam) {
    // Uses the update installer from the first pass, so install requests and cancellation act on
    // the same installer.
    this.installUpdatesHandlerProvider = DoubleCheck.provider(InstallUpdatesHandler_Factory.create(this.updateInstallerProvider));
    this.paymentProcessingHandlerProvider = DoubleCheck.provider(PaymentProcessingHandler_Factory.create());
    this.paymentCompleteHandlerProvider = DoubleCheck.provider(PaymentCompleteHandler_Factory.create((Provider) this.reactiveReaderStatusListenerProvider));
    this.sessionHandlerProvider = DoubleCheck.provider(SessionHandler_Factory.create(this.provideReaderControllerProvider));
    this.applicationSelectionHandlerProvider = DoubleCheck.provider(ApplicationSelectionHandler_Factory.create());
    this.accountSelectionHandlerProvider = DoubleCheck.provider(AccountSelectionHandler_Factory.create());
    this.languageSelectionHandlerProvider = DoubleCheck.provider(LanguageSelectionHandler_Factory.create());
    this.readerInfoHandlerProvider = DoubleCheck.provider(ReaderInfoHandler_Factory.create(this.provideReaderControllerProvider));
    this.removeHandlerProvider = DoubleCheck.provider(RemoveHandler_Factory.create(this.provideReaderControllerProvider));
    this.chargeAttemptSummaryHandlerProvider = DoubleCheck.provider(ChargeAttemptSummaryHandler_Factory.create());
    // Combines discovery, the reader controller and the update installer, so the cancelled state
    // can reach discovery, reader and update work.
    this.cancelledHandlerProvider = DoubleCheck.provider(CancelledHandler_Factory.create(this.provideDiscoveryControllerProvider, this.provideReaderControllerProvider, this.updateInstallerProvider));
    // Eighteen handler providers, each a scoped singleton, so the state machine and anything else
    // holding a handler share one instance per state.
    this.transactionStateMachineProvider = DoubleCheck.provider(TransactionStateMachine_Factory.create(this.emptyHandlerProvider, this.checkForUpdateHandlerProvider, this.collectHandlerProvider, this.collectPaymentPresentHandlerProvider, this.connectHandlerProvider, this.disconnectHandlerProvider, this.discoveryHandlerProvider, this.installUpdatesHandlerProvider, this.paymentProcessingHandlerProvider, this.paymentCompleteHandlerProvider, this.sessionHandlerProvider, this.applicationSelectionHandlerProvider, this.accountSelectionHandlerProvider, this.languageSelectionHandlerProvider, this.readerInfoHandlerProvider, this.removeHandlerProvider, this.chargeAttemptSummaryHandlerProvider, this.cancelledHandlerProvider));
    this.bluetoothBondStateReceiverManagerProvider = DoubleCheck.provider(BluetoothBondStateReceiverManager_Factory.create(this.provideContextProvider));
    // The Bluetooth adapter shares nearly all inputs with the USB adapter below. Only this one
    // takes the bond-state receiver manager, and only the USB one takes the device controller and
    // the USB permission receiver manager.
    this.bbposBluetoothAdapterProvider = DoubleCheck.provider(BbposBluetoothAdapter_Factory.create(this.apiClientProvider, this.updateClientProvider, this.connectionTokenManagerProvider, this.sessionTokenManagerProvider, this.provideTransactionSchedulerProvider, this.provideTransactionDispatcherProvider, this.connectionManagerProvider, this.provideTransactionManagerProvider, this.updateManagerProvider, this.reactiveConfigurationListenerProvider, this.reactiveEmvTransactionListenerProvider, this.reactiveMagstripeTransactionListenerProvider, this.reactiveReaderStatusListenerProvider, this.reactiveReaderUpdateListenerProvider, this.updateInstallerProvider, this.terminalStatusManagerProvider, this.transactionStateMachineProvider, this.settingsRepositoryProvider, this.bluetoothBondStateReceiverManagerProvider, this.featureFlagsRepositoryProvider, this.bbposReaderUpdateControllerProvider));
    // The raw cast lets CotsModule's typed factory be stored in a Provider<Object> field.
    // DoubleCheck still makes it build at most once.
    this.provideCotsAdapterProvider = DoubleCheck.provider((Provider) CotsModule_ProvideCotsAdapterFactory.create(cotsModuleParam, this.provideContextProvider));
    this.provideCotsProxyAdapterProvider = DoubleCheck.provider(CotsModule_ProvideCotsProxyAdapterFactory.create(cotsModuleParam, this.terminalStatusManagerProvider, this.sessionTokenManagerProvider, this.provideCotsAdapterProvider, this.provideApplicationInformationProvider, this.apiClientProvider));
    this.remoteReaderRequestContextProvider = DoubleCheck.provider(RemoteReaderRequestContextProvider_Factory.create(this.provideApplicationInformationProvider, this.terminalStatusManagerProvider));
    // JackrabbitModule's factories are called statically, which is why Builder.jackrabbitModule
    // stores nothing. This context comes from the remote-reader request context, not the Plymouth
    // one.
    this.provideCrpcRequestContextProvider$core_publishProvider = DoubleCheck.provider(JackrabbitModule_ProvideCrpcRequestContextProvider$core_publishFactory.create(this.remoteReaderRequestContextProvider));
    this.provideCrpcClientBuilderProvider = DoubleCheck.provider(JackrabbitModule_ProvideCrpcClientBuilderFactory.create(this.provideOkHttpClientProvider, this.provideCrpcRequestContextProvider$core_publishProvider));
    // The API resolver is built on a CRPC builder rather than a finished client. The IP reader
    // controller receives the resolver.
    this.provideJackrabbitApiResolverProvider = DoubleCheck.provider(JackrabbitModule_ProvideJackrabbitApiResolverFactory.create(this.provideCrpcClientBuilderProvider));
    this.jackRabbitApiRequestFactoryProvider = DoubleCheck.provider(JackRabbitApiRequestFactory_Factory.create(this.provideApplicationInformationProvider));
    // Combines the API client, the JackRabbit resolver, the remote-reader request context, the
    // JackRabbit request factory and an inline IO dispatcher.
    this.provideIpReaderControllerProvider = DoubleCheck.provider(IpReaderModule_ProvideIpReaderControllerFactory.create(ipReaderModuleParam, this.apiClientProvider, this.provideJackrabbitApiResolverProvider, this.remoteReaderRequestContextProvider, this.jackRabbitApiRequestFactoryProvider, SchedulingModule_ProvideIoDispatcherFactory.create()));
    this.provideCurrentActivityTrackerProvider = DoubleCheck.provider(HandoffClientModule_ProvideCurrentActivityTrackerFactory.create(handoffClientModuleParam));
    // The handoff controller shares the request factory, remote-reader context, status manager and
    // JackRabbit request factory with other paths, and adds the current activity tracker.
    this.provideHandoffReaderControllerProvider = DoubleCheck.provider(HandoffClientModule_ProvideHandoffReaderControllerFactory.create(handoffClientModuleParam, this.provideContextProvider, this.apiRequestFactoryProvider, this.remoteReaderRequestContextProvider, this.provideCurrentActivityTrackerProvider, this.terminalStatusManagerProvider, this.jackRabbitApiRequestFactoryProvider));
    this.provideProxyRemoteReaderControllerProvider = DoubleCheck.provider(TerminalModule_ProvideProxyRemoteReaderControllerFactory.create(terminalModuleParam, this.provideIpReaderControllerProvider, this.provideHandoffReaderControllerProvider));
    // The remote reader adapter shares the connection token manager with the BBPOS adapters, the
    // session and Terminal.
    this.provideRemoteReaderAdapterProvider = DoubleCheck.provider(TerminalModule_ProvideRemoteReaderAdapterFactory.create(terminalModuleParam, this.terminalStatusManagerProvider, this.provideProxyRemoteReaderControllerProvider, this.connectionTokenManagerProvider));
    // The simulated Bluetooth and USB adapters also take ApplicationInformation; the IP one does
    // not.
    this.simulatedBluetoothAdapterProvider = DoubleCheck.provider(SimulatedBluetoothAdapter_Factory.create(this.provideClockProvider, this.terminalStatusManagerProvider, this.apiClientProvider, this.provideApplicationInformationProvider));
    this.simulatedIpAdapterProvider = DoubleCheck.provider(SimulatedIpAdapter_Factory.create(this.provideClockProvider, this.terminalStatusManagerProvider, this.apiClientProvider));
    this.simulatedUsbAdapterProvider = DoubleCheck.provider(SimulatedUsbAdapter_Factory.create(this.provideClockProvider, this.terminalStatusManagerProvider, this.apiClientProvider, this.provideApplicationInformationProvider));
    this.provideEmbeddedAdapterProvider = DoubleCheck.provider(EmbeddedModule_ProvideEmbeddedAdapterFactory.create(embeddedModuleParam, this.provideContextProvider));
    // Uses the same UsbManager instance as USB discovery.
    this.usbPermissionReceiverManagerProvider = DoubleCheck.provider(UsbPermissionReceiverManager_Factory.create(this.provideContextProvider, this.provideUsbManagerProvider));
    this.bbposUsbAdapterProvider = DoubleCheck.provider(BbposUsbAdapter_Factory.create(this.apiClientProvider, this.updateClientProvider, this.connectionTokenManagerProvider, this.sessionTokenManagerProvider, this.provideTransactionSchedulerProvider, this.provideTransactionDispatcherProvider, this.connectionManagerProvider, this.provideTransactionManagerProvider, this.updateManagerProvider, this.reactiveConfigurationListenerProvider, this.reactiveEmvTransactionListenerProvider, this.reactiveMagstripeTransactionListenerProvider, this.reactiveReaderStatusListenerProvider, this.reactiveReaderUpdateListenerProvider, this.updateInstallerProvider, this.terminalStatusManagerProvider, this.transactionStateMachineProvider, this.settingsRepositoryProvider, this.provideBbposDeviceControllerProvider, this.usbPermissionReceiverManagerProvider, this.featureFlagsRepositoryProvider, this.bbposReaderUpdateControllerProvider));
    // Eight adapter providers are passed to TerminalModule: BBPOS Bluetooth, COTS proxy, remote
    // reader, three simulated, embedded and BBPOS USB. TerminalModule's factory decides how they
    // are combined into the one proxy adapter the session sees.
    this.provideProxyAdapterProvider = DoubleCheck.provider(TerminalModule_ProvideProxyAdapterFactory.create(terminalModuleParam, this.bbposBluetoothAdapterProvider, this.provideCotsProxyAdapterProvider, this.provideRemoteReaderAdapterProvider, this.simulatedBluetoothAdapterProvider, this.simulatedIpAdapterProvider, this.simulatedUsbAdapterProvider, this.provideEmbeddedAdapterProvider, this.bbposUsbAdapterProvider));
    this.chargeAttemptManagerProvider = DoubleCheck.provider(ChargeAttemptManager_Factory.create());
    // The charge attempt manager and transaction repository given here are the same instances the
    // session receives.
    this.directResourceRepositoryProvider = DoubleCheck.provider(DirectResourceRepository_Factory.create(this.apiClientProvider, this.chargeAttemptManagerProvider, this.terminalStatusManagerProvider, this.transactionRepositoryProvider));
    this.remoteReaderResourceRepositoryProvider = DoubleCheck.provider(RemoteReaderResourceRepository_Factory.create(this.provideProxyRemoteReaderControllerProvider, this.terminalStatusManagerProvider));
    this.provideProxyResourceRepositoryProvider = DoubleCheck.provider(TerminalModule_ProvideProxyResourceRepositoryFactory.create(terminalModuleParam, this.directResourceRepositoryProvider, this.remoteReaderResourceRepositoryProvider));
    // The session reaches hardware only through the proxy adapter, and resources only through the
    // proxy resource repository.
    this.terminalSessionProvider = DoubleCheck.provider(TerminalSession_Factory.create(this.provideProxyAdapterProvider, this.apiClientProvider, this.provideLocationServicesValidatorProvider, this.terminalStatusManagerProvider, this.connectionTokenManagerProvider, this.sessionTokenManagerProvider, this.provideProxyResourceRepositoryProvider, this.chargeAttemptManagerProvider, this.transactionRepositoryProvider));
    // Terminal is built from the listener proxy, the session and the connection token manager.
    this.terminalProvider = DoubleCheck.provider(Terminal_Factory.create(this.provideProxyTerminalListenerProxyProvider, this.terminalSessionProvider, this.connectionTokenManagerProvider));
    this.provideTraceFactoryProvider = DoubleCheck.provider(CoreLogModule_ProvideTraceFactoryFactory.create(this.provideClockProvider));
    // Unscoped, so a TerminalModule whose delay changes is read again each time the flusher
    // factory calls get().
    this.provideFlushDelayProvider = TerminalModule_ProvideFlushDelayFactory.create(terminalModuleParam);
    this.provideDeviceUuidProvider = LogModule_ProvideDeviceUuidFactory.create(this.provideApplicationInformationProvider);
    this.provideEnvironmentProvider$core_publishProvider = DoubleCheck.provider(TerminalModule_ProvideEnvironmentProvider$core_publishFactory.create(terminalModuleParam));
    // Not wrapped in DoubleCheck. GatorModule derives the log service URL from the environment
    // provider on each get().
    this.provideServiceUrlProvider = GatorModule_ProvideServiceUrlProviderFactory.create(this.provideEnvironmentProvider$core_publishProvider);
    this.provideCrpcRequestContextProvider$core_publishProvider2 = DoubleCheck.provider(LogModule_ProvideCrpcRequestContextProvider$core_publishFactory.create(this.plymouthRequestContextProvider));
    // Shares the OkHttpClient and CRPC log interceptor with the Armada client, but uses the Gator
    // URL and the LogModule-wrapped Plymouth context.
    this.provideCrpcClientProvider = DoubleCheck.provider(GatorModule_ProvideCrpcClientFactory.create(this.provideOkHttpClientProvider, this.provideServiceUrlProvider, this.provideCrpcRequestContextProvider$core_publishProvider2, this.provideCrpcLogPointInterceptorProvider));
    this.provideGatorApiProvider = DoubleCheck.provider(GatorModule_ProvideGatorApiFactory.create(this.provideCrpcClientProvider));
    // The log role comes from LogModule's static factory. The uploader combines it with the
    // per-get device UUID and the Gator API.
    this.deviceRoleLogUploaderProvider = DoubleCheck.provider(DeviceRoleLogUploader_Factory.create(this.provideDeviceUuidProvider, LogModule_ProvideLogRoleFactory.create(), this.provideGatorApiProvider));
    this.provideLogUploaderProvider = DoubleCheck.provider(LogModule_ProvideLogUploaderFactory.create(this.deviceRoleLogUploaderProvider));
    // The flusher is built from the unscoped delay and the LogModule-wrapped uploader.
    this.provideLogFlusherProvider = DoubleCheck.provider(CoreLogModule_ProvideLogFlusherFactory.create(this.provideFlushDelayProvider, this.provideLogUploaderProvider));
    // The log writer takes no inputs and is assigned last, because nothing in the wiring depends
    // on it.
    this.provideLogWriterProvider = DoubleCheck.provider(CoreLogModule_ProvideLogWriterFactory.create());
  }

  /**
   * The ten getters below each return the DoubleCheck-held instance. The first call to any of them
   * builds that object and whatever it depends on, and later calls return the same instance.
   */
  @Override
  public ApiLevelValidator getApiLevelValidator() {
    return provideApiLevelValidatorProvider.get();
  }

  @Override
  public Clock getClock() {
    return provideClockProvider.get();
  }

  @Override
  public EventFactory getEventFactory() {
    return eventFactoryProvider.get();
  }

  @Override
  public LocationHandler getLocationHandler() {
    return locationHandlerProvider.get();
  }

  @Override
  public LocationServicesValidator getLocationValidator() {
    return provideLocationServicesValidatorProvider.get();
  }

  @Override
  public LogWriter getLogWriter() {
    return provideLogWriterProvider.get();
  }

  @Override
  public RootAccessDetector getRootAccessDetector() {
    return provideRootAccessDetectorProvider.get();
  }

  /**
   * The first call builds the largest part of the graph: session, proxy adapter, repositories,
   * token managers and API client.
   */
  @Override
  public Terminal getTerminal() {
    return terminalProvider.get();
  }

  @Override
  public TraceFactory getTraceFactory() {
    return provideTraceFactoryProvider.get();
  }

  /**
   * Returns the LogFlusher, built from the TerminalModule flush delay and the Gator-backed
   * device-role log uploader.
   */
  @Override
  public LogFlusher getTraceFlusher() {
    return provideLogFlusherProvider.get();
  }

  /**
   * Collects module instances for build(). Setters for modules that are used only through static
   * factories check the argument for null and then keep nothing.
   */
  public static final class Builder {
    private ApiLevelModule apiLevelModule;

    private ApplicationInfoModule applicationInfoModule;

    private BbposModule bbposModule;

    /**
     * build() creates no default for this field, so its value comes only from contextModule(...).
     */
    private ContextModule contextModule;

    private CotsModule cotsModule;

    private EmbeddedModule embeddedModule;

    private HandoffClientModule handoffClientModule;

    private IpReaderModule ipReaderModule;

    private LocationServicesModule locationServicesModule;

    private MainlandModule mainlandModule;

    private RootAccessModule rootAccessModule;

    private StorageModule storageModule;

    /**
     * Like contextModule, this has no default in build(). It supplies the listener,
     * connection-token provider, executors, reader, adapters and environment.
     */
    private TerminalModule terminalModule;

    private HttpModule httpModule;

    /**
     * Private, so a Builder is obtained only through DaggerTerminalComponent.builder().
     */
    private Builder() {
    }

    /**
     * Each storing setter rejects null with a NullPointerException from Objects.requireNonNull.
     * Calling it again replaces the earlier module.
     */
    public Builder apiLevelModule(ApiLevelModule apiLevelModule) {
      this.apiLevelModule = Objects.requireNonNull(apiLevelModule);
      return this;
    }

    public Builder applicationInfoModule(ApplicationInfoModule applicationInfoModule) {
      this.applicationInfoModule = Objects.requireNonNull(applicationInfoModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder armadaModule(ArmadaModule armadaModule) {
      // The Armada client and API in initialize come from ArmadaModule's static factories, so this
      // instance is only null-checked.
      Objects.requireNonNull(armadaModule);
      return this;
    }

    public Builder bbposModule(BbposModule bbposModule) {
      this.bbposModule = Objects.requireNonNull(bbposModule);
      return this;
    }

    /**
     * Creates a default for each module the caller left unset, except ContextModule and
     * TerminalModule. It then constructs the component, which only wires providers.
     */
    public TerminalComponent build() {
      // Defaults are written back into the builder's fields. A second build() on the same Builder
      // reuses these module instances, so two components would share the same module objects.
      if (apiLevelModule == null) {
        this.apiLevelModule = new ApiLevelModule();
      }
      if (applicationInfoModule == null) {
        this.applicationInfoModule = new ApplicationInfoModule();
      }
      if (bbposModule == null) {
        this.bbposModule = new BbposModule();
      }
      // ContextModule is not defaulted, unlike the modules around it. The component depends on the
      // instance set through contextModule(...).
      d_2.Z(ContextModule.class, contextModule);
      if (cotsModule == null) {
        this.cotsModule = new CotsModule();
      }
      if (embeddedModule == null) {
        this.embeddedModule = new EmbeddedModule();
      }
      if (handoffClientModule == null) {
        this.handoffClientModule = new HandoffClientModule();
      }
      if (ipReaderModule == null) {
        this.ipReaderModule = new IpReaderModule();
      }
      if (locationServicesModule == null) {
        this.locationServicesModule = new LocationServicesModule();
      }
      if (mainlandModule == null) {
        this.mainlandModule = new MainlandModule();
      }
      if (rootAccessModule == null) {
        this.rootAccessModule = new RootAccessModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      // TerminalModule is handled the same way as ContextModule: no default instance is created
      // for it.
      d_2.Z(TerminalModule.class, terminalModule);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      // Arguments follow the constructor's parameter order, with httpModule last even though it is
      // declared with the other modules.
      return new DaggerTerminalComponent(apiLevelModule, applicationInfoModule, bbposModule, contextModule, cotsModule, embeddedModule, handoffClientModule, ipReaderModule, locationServicesModule, mainlandModule, rootAccessModule, storageModule, terminalModule, httpModule);
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Objects.requireNonNull(contextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder coreLogModule(CoreLogModule coreLogModule) {
      // CoreLogModule's trace factory, log flusher and log writer factories are called statically
      // in initialize2, so this instance is checked and dropped.
      Objects.requireNonNull(coreLogModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder coreTransactionModule(CoreTransactionModule coreTransactionModule) {
      // The transaction manager and authenticated client come from CoreTransactionModule's static
      // factories in initialize.
      Objects.requireNonNull(coreTransactionModule);
      return this;
    }

    public Builder cotsModule(CotsModule cotsModule) {
      this.cotsModule = Objects.requireNonNull(cotsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder deviceInfoModule(DeviceInfoModule deviceInfoModule) {
      // DeviceInfoModule's repository factory is called statically in initialize, without a module
      // instance.
      Objects.requireNonNull(deviceInfoModule);
      return this;
    }

    public Builder embeddedModule(EmbeddedModule embeddedModule) {
      this.embeddedModule = Objects.requireNonNull(embeddedModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder encoderModule(EncoderModule encoderModule) {
      Objects.requireNonNull(encoderModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder gatorModule(GatorModule gatorModule) {
      // The Gator CRPC client, API and URL providers in initialize2 use GatorModule's static
      // factories.
      Objects.requireNonNull(gatorModule);
      return this;
    }

    public Builder handoffClientModule(HandoffClientModule handoffClientModule) {
      this.handoffClientModule = Objects.requireNonNull(handoffClientModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Objects.requireNonNull(httpModule);
      return this;
    }

    public Builder ipReaderModule(IpReaderModule ipReaderModule) {
      this.ipReaderModule = Objects.requireNonNull(ipReaderModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder jackrabbitModule(JackrabbitModule jackrabbitModule) {
      Objects.requireNonNull(jackrabbitModule);
      return this;
    }

    public Builder locationServicesModule(LocationServicesModule locationServicesModule) {
      this.locationServicesModule = Objects.requireNonNull(locationServicesModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder logModule(LogModule logModule) {
      // LogModule supplies interceptors, device UUID, log role, request context and uploader, all
      // through static factory calls.
      Objects.requireNonNull(logModule);
      return this;
    }

    public Builder mainlandModule(MainlandModule mainlandModule) {
      this.mainlandModule = Objects.requireNonNull(mainlandModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder randomModule(RandomModule randomModule) {
      // Random is obtained from RandomModule's static factory in initialize.
      Objects.requireNonNull(randomModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder readerControllerModule(ReaderControllerModule readerControllerModule) {
      // ReaderControllerModule's reader-info and connection-interface factories are called
      // statically in initialize.
      Objects.requireNonNull(readerControllerModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder readerUpdateModule(ReaderUpdateModule readerUpdateModule) {
      // The reader update listener comes from ReaderUpdateModule's static factory in initialize.
      Objects.requireNonNull(readerUpdateModule);
      return this;
    }

    public Builder rootAccessModule(RootAccessModule rootAccessModule) {
      this.rootAccessModule = Objects.requireNonNull(rootAccessModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder schedulingModule(SchedulingModule schedulingModule) {
      // The IO scheduler and IO dispatcher factories are created statically at each point of use,
      // so this instance is not stored.
      Objects.requireNonNull(schedulingModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Objects.requireNonNull(storageModule);
      return this;
    }

    public Builder terminalModule(TerminalModule terminalModule) {
      // Required in practice: build() creates no default TerminalModule, and many providers in
      // both passes are built from it.
      this.terminalModule = Objects.requireNonNull(terminalModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder timeModule(TimeModule timeModule) {
      // As with the other dropped modules, the argument is null-checked so that a null still fails
      // here like in the storing setters.
      Objects.requireNonNull(timeModule);
      return this;
    }
  }
}
