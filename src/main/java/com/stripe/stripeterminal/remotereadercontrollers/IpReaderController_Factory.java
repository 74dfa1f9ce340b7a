/*
 * Supplies IpReaderController objects to Dagger from five dependencies: an ApiClient, a resolver
 * for the JackRabbitApi CRPC service, the remote-reader request context provider, the JackRabbit
 * request factory and a coroutine dispatcher meant for I/O. Only the providers are stored, and
 * nothing is resolved until get(). That method fetches each dependency once and forwards them in
 * that order to the controller's constructor. No result is cached, so every get() produces a
 * separate controller, though the dependencies inside it may be shared if their own providers are
 * scoped.
 */
package com.stripe.stripeterminal.remotereadercontrollers;

import com.stripe.core.crpcclient.CrpcServiceResolver;
import com.stripe.proto.api.sdk.JackRabbitApi;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.api.JackRabbitApiRequestFactory;
import com.stripe.stripeterminal.internal.common.crpc.RemoteReaderRequestContextProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class IpReaderController_Factory implements Factory<IpReaderController> {
  private final Provider<ApiClient> apiClientProvider;

  /**
   * The generic argument ties this resolver to the JackRabbitApi service type, so a provider for a
   * resolver of another service type cannot fill this slot.
   */
  private final Provider<CrpcServiceResolver<JackRabbitApi>> jackrabbitApiResolverProvider;

  private final Provider<RemoteReaderRequestContextProvider> requestContextProvider;

  private final Provider<JackRabbitApiRequestFactory> apiRequestFactoryProvider;

  /**
   * The dispatcher is passed through untouched; the binding that supplies it decides which threads
   * it uses.
   */
  private final Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider;

  public IpReaderController_Factory(Provider<ApiClient> apiClientProvider,
      Provider<CrpcServiceResolver<JackRabbitApi>> jackrabbitApiResolverProvider,
      Provider<RemoteReaderRequestContextProvider> requestContextProvider,
      Provider<JackRabbitApiRequestFactory> apiRequestFactoryProvider,
      Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider) {
    this.apiClientProvider = apiClientProvider;
    this.jackrabbitApiResolverProvider = jackrabbitApiResolverProvider;
    this.requestContextProvider = requestContextProvider;
    this.apiRequestFactoryProvider = apiRequestFactoryProvider;
    this.ioCoroutineDispatcherProvider = ioCoroutineDispatcherProvider;
  }

  @Override
  public IpReaderController get() {
    return newInstance(apiClientProvider.get(), jackrabbitApiResolverProvider.get(), requestContextProvider.get(), apiRequestFactoryProvider.get(), ioCoroutineDispatcherProvider.get());
  }

  public static IpReaderController_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<CrpcServiceResolver<JackRabbitApi>> jackrabbitApiResolverProvider,
      Provider<RemoteReaderRequestContextProvider> requestContextProvider,
      Provider<JackRabbitApiRequestFactory> apiRequestFactoryProvider,
      Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider) {
    return new IpReaderController_Factory(apiClientProvider, jackrabbitApiResolverProvider, requestContextProvider, apiRequestFactoryProvider, ioCoroutineDispatcherProvider);
  }

  /**
   * Static entry point that get() also uses; callers with the dependencies in hand can build a
   * controller without any providers.
   */
  public static IpReaderController newInstance(ApiClient apiClient,
      CrpcServiceResolver<JackRabbitApi> jackrabbitApiResolver,
      RemoteReaderRequestContextProvider requestContextProvider,
      JackRabbitApiRequestFactory apiRequestFactory, CoroutineDispatcher ioCoroutineDispatcher) {
    return new IpReaderController(apiClient, jackrabbitApiResolver, requestContextProvider, apiRequestFactory, ioCoroutineDispatcher);
  }
}
