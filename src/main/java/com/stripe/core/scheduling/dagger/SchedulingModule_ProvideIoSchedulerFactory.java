package com.stripe.core.scheduling.dagger;

import jc.d_2;

import zc.e_2;

/**
 * create() always returns the single holder instance. Each get() asks SchedulingModule.INSTANCE
 * again, and that module decides whether the scheduler is reused.
 */
public final class SchedulingModule_ProvideIoSchedulerFactory implements d_2<e_2> {
  public static SchedulingModule_ProvideIoSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static e_2 provideIoScheduler() {
    e_2 scheduler = SchedulingModule.INSTANCE.provideIoScheduler();
    ke.d_2.c0(scheduler);
    return scheduler;
  }

  @Override
  public e_2 get() {
    return provideIoScheduler();
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideIoSchedulerFactory INSTANCE = new SchedulingModule_ProvideIoSchedulerFactory();

    private InstanceHolder() {}
  }
}
