/*
 * Builds a PaymentCollector by passing a BbposPaymentCollector to
 * BbposPaymentCollectModule.providePaymentCollector. get() takes the collector from the stored a_2
 * field and delegates to the static providePaymentCollector. That method runs the module's result
 * through ke.d_2.c0 and then returns it. The return type is the PaymentCollector type, so callers
 * see only that type, not the concrete collector.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposPaymentCollector;
import com.stripe.core.hardware.paymentcollection.PaymentCollector;

import jc.d_2;

import pd.a_2;

public final class BbposPaymentCollectModule_ProvidePaymentCollectorFactory implements d_2<PaymentCollector> {
  private final BbposPaymentCollectModule module;

  private final a_2<BbposPaymentCollector> collectorProvider;

  public BbposPaymentCollectModule_ProvidePaymentCollectorFactory(BbposPaymentCollectModule module,
      a_2<BbposPaymentCollector> collectorProvider) {
    this.module = module;
    this.collectorProvider = collectorProvider;
  }

  public static BbposPaymentCollectModule_ProvidePaymentCollectorFactory create(
      BbposPaymentCollectModule module, a_2<BbposPaymentCollector> collectorProvider) {
    return new BbposPaymentCollectModule_ProvidePaymentCollectorFactory(module, collectorProvider);
  }

  public static PaymentCollector providePaymentCollector(BbposPaymentCollectModule module,
      BbposPaymentCollector collector) {
    PaymentCollector paymentCollector = module.providePaymentCollector(collector);
    ke.d_2.c0(paymentCollector);
    return paymentCollector;
  }

  @Override
  public PaymentCollector get() {
    // The collector is fetched from the a_2 field on every call, so any sharing of instances
    // depends on that field and on the module.
    return providePaymentCollector(module, collectorProvider.get());
  }
}
