/*
 * Dependency-injection factory for BbposProxyDiscoveryController, which is built from a Bluetooth
 * discovery controller and a USB discovery controller. get reads both providers on each call,
 * Bluetooth first, and passes the two values to newInstance. newInstance calls the constructor
 * directly, so code that already holds both controllers can use it without providers.
 */
package com.stripe.core.bbpos;

import com.stripe.core.bbpos.discovery.BbposBluetoothDiscoveryController;
import com.stripe.core.bbpos.discovery.BbposUsbDiscoveryController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposProxyDiscoveryController_Factory implements Factory<BbposProxyDiscoveryController> {
  private final Provider<BbposBluetoothDiscoveryController> bluetoothDiscoveryControllerProvider;

  private final Provider<BbposUsbDiscoveryController> usbDiscoveryControllerProvider;

  public BbposProxyDiscoveryController_Factory(
      Provider<BbposBluetoothDiscoveryController> bluetoothDiscoveryControllerProvider,
      Provider<BbposUsbDiscoveryController> usbDiscoveryControllerProvider) {
    this.bluetoothDiscoveryControllerProvider = bluetoothDiscoveryControllerProvider;
    this.usbDiscoveryControllerProvider = usbDiscoveryControllerProvider;
  }

  @Override
  public BbposProxyDiscoveryController get() {
    // Arguments stay in Bluetooth-then-USB order. The two parameter types differ, so swapping them
    // would not compile.
    return newInstance(bluetoothDiscoveryControllerProvider.get(), usbDiscoveryControllerProvider.get());
  }

  public static BbposProxyDiscoveryController_Factory create(
      Provider<BbposBluetoothDiscoveryController> bluetoothDiscoveryControllerProvider,
      Provider<BbposUsbDiscoveryController> usbDiscoveryControllerProvider) {
    // Only stores the providers; nothing is resolved until get.
    return new BbposProxyDiscoveryController_Factory(bluetoothDiscoveryControllerProvider, usbDiscoveryControllerProvider);
  }

  public static BbposProxyDiscoveryController newInstance(
      BbposBluetoothDiscoveryController bluetoothDiscoveryController,
      BbposUsbDiscoveryController usbDiscoveryController) {
    return new BbposProxyDiscoveryController(bluetoothDiscoveryController, usbDiscoveryController);
  }
}
