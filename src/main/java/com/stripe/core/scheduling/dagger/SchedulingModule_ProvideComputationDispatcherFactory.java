package com.stripe.core.scheduling.dagger;

import jc.d_2;

import sg.z_2;

/**
 * Has no state, so create() always returns the single holder instance. Each get() asks
 * SchedulingModule.INSTANCE again, and that module decides whether the dispatcher is shared.
 */
public final class SchedulingModule_ProvideComputationDispatcherFactory implements d_2<z_2> {
  public static SchedulingModule_ProvideComputationDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static z_2 provideComputationDispatcher() {
    z_2 dispatcher = SchedulingModule.INSTANCE.provideComputationDispatcher();
    ke.d_2.c0(dispatcher);
    return dispatcher;
  }

  @Override
  public z_2 get() {
    return provideComputationDispatcher();
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideComputationDispatcherFactory INSTANCE = new SchedulingModule_ProvideComputationDispatcherFactory();

    private InstanceHolder() {}
  }
}
