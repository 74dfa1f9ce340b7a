/*
 * Supplies the computation io.reactivex Scheduler taken from the SchedulingModule singleton. The
 * factory has no fields, so create() reuses the one InstanceHolder instance, and get() just calls
 * the static provideComputationScheduler().
 */
package com.stripe.core.scheduling.dagger;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class SchedulingModule_ProvideComputationSchedulerFactory implements Factory<Scheduler> {
  public static SchedulingModule_ProvideComputationSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideComputationScheduler() {
    Scheduler scheduler = SchedulingModule.INSTANCE.provideComputationScheduler();
    // A null scheduler from the module stops here with an exception instead of being injected.
    dagger.internal.Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }

  @Override
  public Scheduler get() {
    return provideComputationScheduler();
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideComputationSchedulerFactory INSTANCE = new SchedulingModule_ProvideComputationSchedulerFactory();

    private InstanceHolder() {}
  }
}
