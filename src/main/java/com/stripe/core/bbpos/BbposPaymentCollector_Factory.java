package com.stripe.core.bbpos;

import com.stripe.core.hardware.paymentcollection.PinButtonsRepository;
import com.stripe.core.logging.HealthLoggerBuilder;
import com.stripe.core.time.Clock;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds BbposPaymentCollector. The device controller is handed over through DoubleCheck.lazy instead of
 * being read in get().
 */
public final class BbposPaymentCollector_Factory implements Factory<BbposPaymentCollector> {
  private final Provider<BbposDeviceController> controllerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  private final Provider<PinButtonsRepository> pinButtonsRepositoryProvider;

  public BbposPaymentCollector_Factory(Provider<BbposDeviceController> controllerProvider,
      Provider<Clock> clockProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<PinButtonsRepository> pinButtonsRepositoryProvider) {
    this.controllerProvider = controllerProvider;
    this.clockProvider = clockProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
    this.pinButtonsRepositoryProvider = pinButtonsRepositoryProvider;
  }

  /**
   * The clock, the CoroutineDispatcher, the health logger builder and the PIN buttons repository are
   * read on each call. The controller provider is only passed through DoubleCheck.lazy, so no
   * BbposDeviceController is obtained here.
   */
  @Override
  public BbposPaymentCollector get() {
    return newInstance(DoubleCheck.lazy(controllerProvider), clockProvider.get(), ioDispatcherProvider.get(), healthLoggerBuilderProvider.get(), pinButtonsRepositoryProvider.get());
  }

  public static BbposPaymentCollector_Factory create(
      Provider<BbposDeviceController> controllerProvider, Provider<Clock> clockProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<PinButtonsRepository> pinButtonsRepositoryProvider) {
    return new BbposPaymentCollector_Factory(controllerProvider, clockProvider, ioDispatcherProvider, healthLoggerBuilderProvider, pinButtonsRepositoryProvider);
  }

  /**
   * Takes a dagger.Lazy for the controller and resolved values for the other four arguments.
   */
  public static BbposPaymentCollector newInstance(
      dagger.Lazy<BbposDeviceController> controllerProvider, Clock clock, CoroutineDispatcher ioDispatcher,
      HealthLoggerBuilder healthLoggerBuilder, PinButtonsRepository pinButtonsRepository) {
    return new BbposPaymentCollector(controllerProvider, clock, ioDispatcher, healthLoggerBuilder, pinButtonsRepository);
  }
}
