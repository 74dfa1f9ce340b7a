/*
 * Builds LogFlusher objects from a delay in milliseconds and a LogUploader. get() reads both
 * providers on each call and passes the values to newInstance, which constructs the flusher.
 */
package com.stripe.core.stripeterminal.log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogFlusher_Factory implements Factory<LogFlusher> {
  private final Provider<Long> delayMsProvider;

  private final Provider<LogUploader> logUploaderProvider;

  public LogFlusher_Factory(Provider<Long> delayMsProvider,
      Provider<LogUploader> logUploaderProvider) {
    this.delayMsProvider = delayMsProvider;
    this.logUploaderProvider = logUploaderProvider;
  }

  public static LogFlusher_Factory create(Provider<Long> delayMsProvider,
      Provider<LogUploader> logUploaderProvider) {
    return new LogFlusher_Factory(delayMsProvider, logUploaderProvider);
  }

  public static LogFlusher newInstance(long delayMs, LogUploader logUploader) {
    return new LogFlusher(delayMs, logUploader);
  }

  @Override
  public LogFlusher get() {
    // delayMsProvider yields a boxed Long that is unboxed for newInstance's long parameter. A null
    // from that provider therefore throws a NullPointerException here.
    return newInstance(delayMsProvider.get(), logUploaderProvider.get());
  }
}
