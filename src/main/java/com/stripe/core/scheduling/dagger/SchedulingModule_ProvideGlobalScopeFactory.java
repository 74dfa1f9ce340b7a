/*
 * Supplies the CoroutineScope returned by SchedulingModule.INSTANCE.provideGlobalScope(). create()
 * returns the stateless InstanceHolder singleton, and get() delegates to the static method.
 */
package com.stripe.core.scheduling.dagger;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class SchedulingModule_ProvideGlobalScopeFactory implements Factory<CoroutineScope> {
  public static SchedulingModule_ProvideGlobalScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideGlobalScope() {
    CoroutineScope scope = SchedulingModule.INSTANCE.provideGlobalScope();
    // This check runs on every get(), because the module is asked again each time and the scope is
    // never cached here.
    dagger.internal.Preconditions.checkNotNullFromProvides(scope);
    return scope;
  }

  @Override
  public CoroutineScope get() {
    return provideGlobalScope();
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideGlobalScopeFactory INSTANCE = new SchedulingModule_ProvideGlobalScopeFactory();

    private InstanceHolder() {}
  }
}
