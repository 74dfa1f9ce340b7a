/*
 * Supplies the main CoroutineDispatcher by delegating to
 * SchedulingModule.INSTANCE.provideMainDispatcher(). The factory has no fields, so create()
 * returns the one InstanceHolder instance, and each get() asks the module afresh.
 */
package com.stripe.core.scheduling.dagger;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SchedulingModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  public static SchedulingModule_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideMainDispatcher() {
    CoroutineDispatcher dispatcher = SchedulingModule.INSTANCE.provideMainDispatcher();
    // Throws if the module yields null, so injected code never gets a null main dispatcher.
    dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideMainDispatcherFactory INSTANCE = new SchedulingModule_ProvideMainDispatcherFactory();

    private InstanceHolder() {}
  }
}
