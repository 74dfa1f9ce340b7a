package com.stripe.core.bbpos.discovery;

import android.bluetooth.le.BluetoothLeScanner;

import com.stripe.core.hardware.status.ReaderStatusListener;

import jc.d_2;

import pd.a_2;

import sg.z_2;

/**
 * Builds a BbposBluetoothScanner from a dispatcher, a status listener and the scanner provider
 * itself.
 */
public final class BbposBluetoothScanner_Factory implements d_2<BbposBluetoothScanner> {
  private final a_2<z_2> dispatcherProvider;

  private final a_2<ReaderStatusListener> readerStatusListenerProvider;

  private final a_2<BluetoothLeScanner> scannerProvider;

  public BbposBluetoothScanner_Factory(a_2<z_2> dispatcherProvider,
      a_2<ReaderStatusListener> readerStatusListenerProvider,
      a_2<BluetoothLeScanner> scannerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.scannerProvider = scannerProvider;
  }

  public static BbposBluetoothScanner_Factory create(a_2<z_2> dispatcherProvider,
      a_2<ReaderStatusListener> readerStatusListenerProvider,
      a_2<BluetoothLeScanner> scannerProvider) {
    return new BbposBluetoothScanner_Factory(dispatcherProvider, readerStatusListenerProvider, scannerProvider);
  }

  public static BbposBluetoothScanner newInstance(z_2 dispatcher,
      ReaderStatusListener readerStatusListener,
      a_2<BluetoothLeScanner> scannerProvider) {
    return new BbposBluetoothScanner(dispatcher, readerStatusListener, scannerProvider);
  }

  @Override
  public BbposBluetoothScanner get() {
    // scannerProvider is passed as is, not called: no BluetoothLeScanner is obtained here, and
    // BbposBluetoothScanner decides when, or whether, to ask for one.
    return newInstance(dispatcherProvider.get(), readerStatusListenerProvider.get(), scannerProvider);
  }
}
