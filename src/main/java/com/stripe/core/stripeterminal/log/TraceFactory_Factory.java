package com.stripe.core.stripeterminal.log;

import com.stripe.core.time.Clock;

import jc.d_2;

import pd.a_2;

/**
 * Each get() builds a new TraceFactory from the clock the provider returns at that moment, not at
 * factory construction.
 */
public final class TraceFactory_Factory implements d_2<TraceFactory> {
  private final a_2<Clock> clockProvider;

  public TraceFactory_Factory(a_2<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  public static TraceFactory_Factory create(a_2<Clock> clockProvider) {
    return new TraceFactory_Factory(clockProvider);
  }

  public static TraceFactory newInstance(Clock clock) {
    return new TraceFactory(clock);
  }

  @Override
  public TraceFactory get() {
    return newInstance(clockProvider.get());
  }
}
