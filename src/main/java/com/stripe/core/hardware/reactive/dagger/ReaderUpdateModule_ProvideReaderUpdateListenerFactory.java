/*
 * Supplies the ReaderUpdateListener dependency by having the ReaderUpdateModule singleton adapt a
 * ReactiveReaderUpdateListener. get() takes a listener from the stored listenerProvider and passes
 * it to the static provideReaderUpdateListener. That method routes the module's result through
 * ke.d_2.c0 before returning it unchanged.
 */
package com.stripe.core.hardware.reactive.dagger;

import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.hardware.updates.ReaderUpdateListener;

import jc.d_2;

import pd.a_2;

public final class ReaderUpdateModule_ProvideReaderUpdateListenerFactory implements d_2<ReaderUpdateListener> {
  private final a_2<ReactiveReaderUpdateListener> listenerProvider;

  public ReaderUpdateModule_ProvideReaderUpdateListenerFactory(
      a_2<ReactiveReaderUpdateListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  public static ReaderUpdateModule_ProvideReaderUpdateListenerFactory create(
      a_2<ReactiveReaderUpdateListener> listenerProvider) {
    return new ReaderUpdateModule_ProvideReaderUpdateListenerFactory(listenerProvider);
  }

  public static ReaderUpdateListener provideReaderUpdateListener(ReactiveReaderUpdateListener listener) {
    ReaderUpdateListener readerUpdateListener = ReaderUpdateModule.INSTANCE.provideReaderUpdateListener(listener);
    ke.d_2.c0(readerUpdateListener);
    return readerUpdateListener;
  }

  @Override
  public ReaderUpdateListener get() {
    // Nothing is cached, so the provider is queried on every call. Whether the same listener is
    // reused depends only on what listenerProvider returns.
    return provideReaderUpdateListener(listenerProvider.get());
  }
}
