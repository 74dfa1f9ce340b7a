/*
 * Builds a BbposBluetoothDiscoveryController from a Bluetooth scanner, a reader status listener
 * and a clock. Each get() call resolves all three Providers and constructs a new controller
 * through the static newInstance. Callers that already hold the three dependencies can call
 * newInstance directly and skip the Providers. create is a static alternative to the constructor
 * that takes the same three Providers.
 */
package com.stripe.core.bbpos.discovery;

import com.stripe.core.hardware.status.ReaderStatusListener;
import com.stripe.core.time.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposBluetoothDiscoveryController_Factory implements Factory<BbposBluetoothDiscoveryController> {
  private final Provider<BbposBluetoothScanner> bluetoothScannerProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<Clock> clockProvider;

  public BbposBluetoothDiscoveryController_Factory(Provider<BbposBluetoothScanner> bluetoothScannerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider, Provider<Clock> clockProvider) {
    this.bluetoothScannerProvider = bluetoothScannerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.clockProvider = clockProvider;
  }

  public static BbposBluetoothDiscoveryController_Factory create(
      Provider<BbposBluetoothScanner> bluetoothScannerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider, Provider<Clock> clockProvider) {
    return new BbposBluetoothDiscoveryController_Factory(bluetoothScannerProvider, readerStatusListenerProvider, clockProvider);
  }

  public static BbposBluetoothDiscoveryController newInstance(BbposBluetoothScanner bluetoothScanner,
      ReaderStatusListener readerStatusListener, Clock clock) {
    return new BbposBluetoothDiscoveryController(bluetoothScanner, readerStatusListener, clock);
  }

  @Override
  public BbposBluetoothDiscoveryController get() {
    // Java evaluates arguments left to right, so the scanner Provider is resolved first, then the
    // listener, then the clock. A fresh controller is constructed on every call, even when the
    // Providers return shared dependencies.
    return newInstance(bluetoothScannerProvider.get(), readerStatusListenerProvider.get(), clockProvider.get());
  }
}
