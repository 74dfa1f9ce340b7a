package com.stripe.core.hardware.reactive.management;

import com.stripe.core.hardware.ReaderManagementController;
import com.stripe.core.logging.HealthLoggerBuilder;

import jc.d_2;

import pd.a_2;

import zc.e_2;

/**
 * Holds providers, not values, so nothing is resolved until get(). Each get() resolves all four
 * again and builds a new ReaderManagementHandler.
 */
public final class ReaderManagementHandler_Factory implements d_2<ReaderManagementHandler> {
  private final a_2<e_2> schedulerProvider;

  private final a_2<ReactiveReaderManagementListener> reactiveReaderManagementListenerProvider;

  private final a_2<ReaderManagementController> readerManagementControllerProvider;

  private final a_2<HealthLoggerBuilder> healthLoggerBuilderProvider;

  public ReaderManagementHandler_Factory(a_2<e_2> schedulerProvider,
      a_2<ReactiveReaderManagementListener> reactiveReaderManagementListenerProvider,
      a_2<ReaderManagementController> readerManagementControllerProvider,
      a_2<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    this.schedulerProvider = schedulerProvider;
    this.reactiveReaderManagementListenerProvider = reactiveReaderManagementListenerProvider;
    this.readerManagementControllerProvider = readerManagementControllerProvider;
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
  }

  public static ReaderManagementHandler_Factory create(a_2<e_2> schedulerProvider,
      a_2<ReactiveReaderManagementListener> reactiveReaderManagementListenerProvider,
      a_2<ReaderManagementController> readerManagementControllerProvider,
      a_2<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    return new ReaderManagementHandler_Factory(schedulerProvider, reactiveReaderManagementListenerProvider, readerManagementControllerProvider, healthLoggerBuilderProvider);
  }

  /**
   * Argument order must match the ReaderManagementHandler constructor. The four types all differ,
   * so a reordering here fails to compile instead of silently swapping values.
   */
  public static ReaderManagementHandler newInstance(e_2 scheduler,
      ReactiveReaderManagementListener reactiveReaderManagementListener,
      ReaderManagementController readerManagementController,
      HealthLoggerBuilder healthLoggerBuilder) {
    return new ReaderManagementHandler(scheduler, reactiveReaderManagementListener, readerManagementController, healthLoggerBuilder);
  }

  @Override
  public ReaderManagementHandler get() {
    // Java evaluates these provider calls left to right, so the scheduler is obtained first and
    // the health logger builder last.
    return newInstance(schedulerProvider.get(), reactiveReaderManagementListenerProvider.get(), readerManagementControllerProvider.get(), healthLoggerBuilderProvider.get());
  }
}
