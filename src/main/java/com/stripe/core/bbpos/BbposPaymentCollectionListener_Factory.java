/*
 * Dependency-injection factory for BbposPaymentCollectionListener, built from four providers that
 * the constructor or create stores in fields. get resolves the configuration listener, reader
 * status listener and health logger builder right away. It wraps the payment event receiver
 * provider with DoubleCheck.lazy instead, so no receiver is obtained while the listener is being
 * built; the wrapper asks the provider once, on its first get, and caches that result. newInstance
 * forwards its four arguments unchanged to the listener's constructor.
 */
package com.stripe.core.bbpos;

import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.paymentcollection.PaymentEventReceiver;
import com.stripe.core.hardware.status.ReaderStatusListener;
import com.stripe.core.logging.HealthLoggerBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposPaymentCollectionListener_Factory implements Factory<BbposPaymentCollectionListener> {
  /**
   * Kept unresolved here. get wraps it with DoubleCheck.lazy on each call instead of reading it.
   */
  private final Provider<PaymentEventReceiver> paymentEventReceiverProvider;

  private final Provider<ConfigurationListener> configurationListenerProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  public BbposPaymentCollectionListener_Factory(
      Provider<PaymentEventReceiver> paymentEventReceiverProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    this.paymentEventReceiverProvider = paymentEventReceiverProvider;
    this.configurationListenerProvider = configurationListenerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
  }

  /**
   * paymentEventReceiverProvider goes through DoubleCheck.lazy, and the listener receives the result, an
   * dagger.Lazy, not a PaymentEventReceiver. The other three providers are read on each call.
   */
  @Override
  public BbposPaymentCollectionListener get() {
    return newInstance(DoubleCheck.lazy(paymentEventReceiverProvider), configurationListenerProvider.get(), readerStatusListenerProvider.get(), healthLoggerBuilderProvider.get());
  }

  /**
   * Static equivalent of the public constructor. It only stores the providers and reads none of
   * them.
   */
  public static BbposPaymentCollectionListener_Factory create(
      Provider<PaymentEventReceiver> paymentEventReceiverProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    return new BbposPaymentCollectionListener_Factory(paymentEventReceiverProvider, configurationListenerProvider, readerStatusListenerProvider, healthLoggerBuilderProvider);
  }

  /**
   * The first argument is a dagger.Lazy rather than a resolved receiver, so direct callers must supply
   * that type.
   */
  public static BbposPaymentCollectionListener newInstance(
      dagger.Lazy<PaymentEventReceiver> paymentEventReceiverProvider,
      ConfigurationListener configurationListener, ReaderStatusListener readerStatusListener,
      HealthLoggerBuilder healthLoggerBuilder) {
    // No provider is involved here. The caller's values, including the lazy receiver, go straight
    // to the constructor.
    return new BbposPaymentCollectionListener(paymentEventReceiverProvider, configurationListener, readerStatusListener, healthLoggerBuilder);
  }
}
