/*
 * Builds a BbposBluetoothScanner from a coroutine dispatcher, a reader status listener and a
 * BluetoothLeScanner source. get() resolves the dispatcher and the listener immediately. It passes
 * the BluetoothLeScanner Provider itself, unresolved, into the scanner's constructor. So this
 * class never obtains a BluetoothLeScanner; when one is fetched is left to BbposBluetoothScanner.
 * Each get() constructs a new scanner through newInstance.
 */
package com.stripe.core.bbpos.discovery;

import android.bluetooth.le.BluetoothLeScanner;

import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BbposBluetoothScanner_Factory implements Factory<BbposBluetoothScanner> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<BluetoothLeScanner> scannerProvider;

  public BbposBluetoothScanner_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<BluetoothLeScanner> scannerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.scannerProvider = scannerProvider;
  }

  public static BbposBluetoothScanner_Factory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<BluetoothLeScanner> scannerProvider) {
    return new BbposBluetoothScanner_Factory(dispatcherProvider, readerStatusListenerProvider, scannerProvider);
  }

  /**
   * Unlike the other two parameters, the last parameter is a Provider rather than a resolved
   * BluetoothLeScanner. A caller must therefore supply something that can produce the scanner
   * later, and changing this to a plain BluetoothLeScanner would also require changing
   * BbposBluetoothScanner's constructor.
   */
  public static BbposBluetoothScanner newInstance(CoroutineDispatcher dispatcher,
      ReaderStatusListener readerStatusListener,
      Provider<BluetoothLeScanner> scannerProvider) {
    return new BbposBluetoothScanner(dispatcher, readerStatusListener, scannerProvider);
  }

  @Override
  public BbposBluetoothScanner get() {
    // scannerProvider is passed as is, without get(), so building the scanner does not request a
    // BluetoothLeScanner.
    return newInstance(dispatcherProvider.get(), readerStatusListenerProvider.get(), scannerProvider);
  }
}
