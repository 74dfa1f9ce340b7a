package com.stripe.core.bbpos;

import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.paymentcollection.PaymentEventReceiver;
import com.stripe.core.hardware.status.ReaderStatusListener;
import com.stripe.core.logging.HealthLoggerBuilder;

import jc.c_2;
import jc.d_2;

import pd.a_2;

/**
 * Builds BbposPaymentCollectionListener. Unlike its other three dependencies, the payment event
 * receiver is not resolved in get().
 */
public final class BbposPaymentCollectionListener_Factory implements d_2<BbposPaymentCollectionListener> {
  private final a_2<PaymentEventReceiver> paymentEventReceiverProvider;

  private final a_2<ConfigurationListener> configurationListenerProvider;

  private final a_2<ReaderStatusListener> readerStatusListenerProvider;

  private final a_2<HealthLoggerBuilder> healthLoggerBuilderProvider;

  public BbposPaymentCollectionListener_Factory(
      a_2<PaymentEventReceiver> paymentEventReceiverProvider,
      a_2<ConfigurationListener> configurationListenerProvider,
      a_2<ReaderStatusListener> readerStatusListenerProvider,
      a_2<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    this.paymentEventReceiverProvider = paymentEventReceiverProvider;
    this.configurationListenerProvider = configurationListenerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
  }

  /**
   * paymentEventReceiverProvider goes through c_2.a, and the listener receives the result, an
   * ic.a_2, not a PaymentEventReceiver. The other three providers are read on each call.
   */
  @Override
  public BbposPaymentCollectionListener get() {
    return newInstance(c_2.a(paymentEventReceiverProvider), configurationListenerProvider.get(), readerStatusListenerProvider.get(), healthLoggerBuilderProvider.get());
  }

  public static BbposPaymentCollectionListener_Factory create(
      a_2<PaymentEventReceiver> paymentEventReceiverProvider,
      a_2<ConfigurationListener> configurationListenerProvider,
      a_2<ReaderStatusListener> readerStatusListenerProvider,
      a_2<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    return new BbposPaymentCollectionListener_Factory(paymentEventReceiverProvider, configurationListenerProvider, readerStatusListenerProvider, healthLoggerBuilderProvider);
  }

  /**
   * The first argument is an ic.a_2 rather than a resolved receiver, so direct callers must supply
   * that type.
   */
  public static BbposPaymentCollectionListener newInstance(
      ic.a_2<PaymentEventReceiver> paymentEventReceiverProvider,
      ConfigurationListener configurationListener, ReaderStatusListener readerStatusListener,
      HealthLoggerBuilder healthLoggerBuilder) {
    return new BbposPaymentCollectionListener(paymentEventReceiverProvider, configurationListener, readerStatusListener, healthLoggerBuilder);
  }
}
