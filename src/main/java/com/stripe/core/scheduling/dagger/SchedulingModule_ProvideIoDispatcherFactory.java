/*
 * Supplies the CoroutineDispatcher for I/O work from
 * SchedulingModule.INSTANCE.provideIoDispatcher(). It has the same shape as the other scheduling
 * factories: one stateless instance from InstanceHolder, with get() delegating to the static
 * method.
 */
package com.stripe.core.scheduling.dagger;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SchedulingModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  public static SchedulingModule_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    CoroutineDispatcher dispatcher = SchedulingModule.INSTANCE.provideIoDispatcher();
    // Rejects a null dispatcher with an exception at the point of provision, so no consumer
    // receives null.
    dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideIoDispatcherFactory INSTANCE = new SchedulingModule_ProvideIoDispatcherFactory();

    private InstanceHolder() {}
  }
}
