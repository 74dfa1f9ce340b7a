/*
 * Supplies the io.reactivex Scheduler for I/O work by calling
 * SchedulingModule.INSTANCE.provideIoScheduler(). create() returns the shared InstanceHolder
 * instance, and get() forwards to the static method.
 */
package com.stripe.core.scheduling.dagger;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class SchedulingModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  public static SchedulingModule_ProvideIoSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideIoScheduler() {
    Scheduler scheduler = SchedulingModule.INSTANCE.provideIoScheduler();
    // The null check makes a missing scheduler fail here rather than later at a subscribe call.
    dagger.internal.Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }

  @Override
  public Scheduler get() {
    return provideIoScheduler();
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideIoSchedulerFactory INSTANCE = new SchedulingModule_ProvideIoSchedulerFactory();

    private InstanceHolder() {}
  }
}
