package com.stripe.core.scheduling.dagger;

import jc.d_2;

import zc.e_2;

/**
 * Has no state, so one holder instance serves every create() call. Each get() goes back to
 * SchedulingModule.INSTANCE, and that module decides whether the scheduler is reused.
 */
public final class SchedulingModule_ProvideComputationSchedulerFactory implements d_2<e_2> {
  public static SchedulingModule_ProvideComputationSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static e_2 provideComputationScheduler() {
    e_2 scheduler = SchedulingModule.INSTANCE.provideComputationScheduler();
    ke.d_2.c0(scheduler);
    return scheduler;
  }

  @Override
  public e_2 get() {
    return provideComputationScheduler();
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideComputationSchedulerFactory INSTANCE = new SchedulingModule_ProvideComputationSchedulerFactory();

    private InstanceHolder() {}
  }
}
