package com.stripe.core.bbpos;

import com.stripe.core.hardware.paymentcollection.PinButtonsRepository;
import com.stripe.core.logging.HealthLoggerBuilder;
import com.stripe.core.time.Clock;

import jc.c_2;
import jc.d_2;

import pd.a_2;

import sg.z_2;

/**
 * Builds BbposPaymentCollector. The device controller is handed over through c_2.a instead of
 * being read in get().
 */
public final class BbposPaymentCollector_Factory implements d_2<BbposPaymentCollector> {
  private final a_2<BbposDeviceController> controllerProvider;

  private final a_2<Clock> clockProvider;

  private final a_2<z_2> ioDispatcherProvider;

  private final a_2<HealthLoggerBuilder> healthLoggerBuilderProvider;

  private final a_2<PinButtonsRepository> pinButtonsRepositoryProvider;

  public BbposPaymentCollector_Factory(a_2<BbposDeviceController> controllerProvider,
      a_2<Clock> clockProvider, a_2<z_2> ioDispatcherProvider,
      a_2<HealthLoggerBuilder> healthLoggerBuilderProvider,
      a_2<PinButtonsRepository> pinButtonsRepositoryProvider) {
    this.controllerProvider = controllerProvider;
    this.clockProvider = clockProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
    this.pinButtonsRepositoryProvider = pinButtonsRepositoryProvider;
  }

  /**
   * The clock, the z_2 dispatcher, the health logger builder and the PIN buttons repository are
   * read on each call. The controller provider is only passed through c_2.a, so no
   * BbposDeviceController is obtained here.
   */
  @Override
  public BbposPaymentCollector get() {
    return newInstance(c_2.a(controllerProvider), clockProvider.get(), ioDispatcherProvider.get(), healthLoggerBuilderProvider.get(), pinButtonsRepositoryProvider.get());
  }

  public static BbposPaymentCollector_Factory create(
      a_2<BbposDeviceController> controllerProvider, a_2<Clock> clockProvider,
      a_2<z_2> ioDispatcherProvider,
      a_2<HealthLoggerBuilder> healthLoggerBuilderProvider,
      a_2<PinButtonsRepository> pinButtonsRepositoryProvider) {
    return new BbposPaymentCollector_Factory(controllerProvider, clockProvider, ioDispatcherProvider, healthLoggerBuilderProvider, pinButtonsRepositoryProvider);
  }

  /**
   * Takes an ic.a_2 for the controller and resolved values for the other four arguments.
   */
  public static BbposPaymentCollector newInstance(
      ic.a_2<BbposDeviceController> controllerProvider, Clock clock, z_2 ioDispatcher,
      HealthLoggerBuilder healthLoggerBuilder, PinButtonsRepository pinButtonsRepository) {
    return new BbposPaymentCollector(controllerProvider, clock, ioDispatcher, healthLoggerBuilder, pinButtonsRepository);
  }
}
