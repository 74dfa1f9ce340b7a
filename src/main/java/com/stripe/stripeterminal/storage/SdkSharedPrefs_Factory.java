/*
 * Supplies SdkSharedPrefs objects to Dagger from an Android Context provider and an RxJava
 * Scheduler provider intended for I/O work. Each get() resolves both providers once and builds a
 * new SdkSharedPrefs. This factory holds no instance between calls.
 */
package com.stripe.stripeterminal.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class SdkSharedPrefs_Factory implements Factory<SdkSharedPrefs> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public SdkSharedPrefs_Factory(Provider<Context> applicationContextProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public SdkSharedPrefs get() {
    return newInstance(applicationContextProvider.get(), ioSchedulerProvider.get());
  }

  public static SdkSharedPrefs_Factory create(Provider<Context> applicationContextProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new SdkSharedPrefs_Factory(applicationContextProvider, ioSchedulerProvider);
  }

  /**
   * get() fills the context parameter from applicationContextProvider, while direct callers choose
   * which Context to pass.
   */
  public static SdkSharedPrefs newInstance(Context context, Scheduler ioScheduler) {
    return new SdkSharedPrefs(context, ioScheduler);
  }
}
