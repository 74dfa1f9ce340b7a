package com.stripe.core.scheduling.dagger;

import jc.d_2;

import sg.b0_2;

public final class SchedulingModule_ProvideGlobalScopeFactory implements d_2<b0_2> {
  public static SchedulingModule_ProvideGlobalScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each get() goes back to SchedulingModule.INSTANCE. Whether callers share one scope depends on
   * that module, not on this factory.
   */
  public static b0_2 provideGlobalScope() {
    b0_2 scope = SchedulingModule.INSTANCE.provideGlobalScope();
    ke.d_2.c0(scope);
    return scope;
  }

  @Override
  public b0_2 get() {
    return provideGlobalScope();
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideGlobalScopeFactory INSTANCE = new SchedulingModule_ProvideGlobalScopeFactory();

    private InstanceHolder() {}
  }
}
