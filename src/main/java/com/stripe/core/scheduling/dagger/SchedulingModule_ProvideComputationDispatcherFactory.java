/*
 * Supplies a CoroutineDispatcher for computation work by delegating to
 * SchedulingModule.INSTANCE.provideComputationDispatcher(). The factory keeps no state, so
 * create() hands back the single InstanceHolder instance, and get() forwards to the static method.
 */
package com.stripe.core.scheduling.dagger;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SchedulingModule_ProvideComputationDispatcherFactory implements Factory<CoroutineDispatcher> {
  public static SchedulingModule_ProvideComputationDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideComputationDispatcher() {
    CoroutineDispatcher dispatcher = SchedulingModule.INSTANCE.provideComputationDispatcher();
    // If the module returns null, this throws at once rather than letting a null dispatcher reach
    // injected code.
    dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideComputationDispatcher();
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideComputationDispatcherFactory INSTANCE = new SchedulingModule_ProvideComputationDispatcherFactory();

    private InstanceHolder() {}
  }
}
