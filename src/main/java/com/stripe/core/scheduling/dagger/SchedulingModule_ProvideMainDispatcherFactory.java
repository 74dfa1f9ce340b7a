package com.stripe.core.scheduling.dagger;

import jc.d_2;

import sg.z_2;

/**
 * create() always returns the single holder instance. Each get() asks SchedulingModule.INSTANCE
 * again, and that module decides whether the dispatcher is shared.
 */
public final class SchedulingModule_ProvideMainDispatcherFactory implements d_2<z_2> {
  public static SchedulingModule_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static z_2 provideMainDispatcher() {
    z_2 dispatcher = SchedulingModule.INSTANCE.provideMainDispatcher();
    ke.d_2.c0(dispatcher);
    return dispatcher;
  }

  @Override
  public z_2 get() {
    return provideMainDispatcher();
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideMainDispatcherFactory INSTANCE = new SchedulingModule_ProvideMainDispatcherFactory();

    private InstanceHolder() {}
  }
}
