package com.stripe.core.stripeterminal.log;

import com.stripe.core.time.Clock;

import jc.d_2;

import pd.a_2;

/**
 * Each get() builds a new EventFactory from the clock the provider returns at that moment, not at
 * factory construction.
 */
public final class EventFactory_Factory implements d_2<EventFactory> {
  private final a_2<Clock> clockProvider;

  public EventFactory_Factory(a_2<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  public static EventFactory_Factory create(a_2<Clock> clockProvider) {
    return new EventFactory_Factory(clockProvider);
  }

  public static EventFactory newInstance(Clock clock) {
    return new EventFactory(clock);
  }

  @Override
  public EventFactory get() {
    return newInstance(clockProvider.get());
  }
}
