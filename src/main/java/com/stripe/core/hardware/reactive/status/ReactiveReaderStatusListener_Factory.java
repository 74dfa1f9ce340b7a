/*
 * Produces ReactiveReaderStatusListener objects, which take no dependencies. create() returns the
 * one shared factory held by InstanceHolder, and get() and newInstance() build a new listener on
 * each call.
 */
package com.stripe.core.hardware.reactive.status;

import dagger.internal.Factory;

public final class ReactiveReaderStatusListener_Factory implements Factory<ReactiveReaderStatusListener> {
  @Override
  public ReactiveReaderStatusListener get() {
    return newInstance();
  }

  public static ReactiveReaderStatusListener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReactiveReaderStatusListener newInstance() {
    return new ReactiveReaderStatusListener();
  }

  /**
   * INSTANCE is created when the JVM first initializes this holder class, that is, on the first
   * create() call.
   */
  public static final class InstanceHolder {
    private static final ReactiveReaderStatusListener_Factory INSTANCE = new ReactiveReaderStatusListener_Factory();

    private InstanceHolder() {}
  }
}
