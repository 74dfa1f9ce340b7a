package com.stripe.core.bbpos;

import com.stripe.core.bbpos.discovery.BbposBluetoothDiscoveryController;
import com.stripe.core.bbpos.discovery.BbposUsbDiscoveryController;

import jc.d_2;

import pd.a_2;

/**
 * Builds BbposProxyDiscoveryController from a Bluetooth discovery controller provider and a USB
 * discovery controller provider.
 */
public final class BbposProxyDiscoveryController_Factory implements d_2<BbposProxyDiscoveryController> {
  private final a_2<BbposBluetoothDiscoveryController> bluetoothDiscoveryControllerProvider;

  private final a_2<BbposUsbDiscoveryController> usbDiscoveryControllerProvider;

  public BbposProxyDiscoveryController_Factory(
      a_2<BbposBluetoothDiscoveryController> bluetoothDiscoveryControllerProvider,
      a_2<BbposUsbDiscoveryController> usbDiscoveryControllerProvider) {
    this.bluetoothDiscoveryControllerProvider = bluetoothDiscoveryControllerProvider;
    this.usbDiscoveryControllerProvider = usbDiscoveryControllerProvider;
  }

  /**
   * Both providers are read on each call, Bluetooth first, and a new proxy controller is built
   * every time.
   */
  @Override
  public BbposProxyDiscoveryController get() {
    return newInstance(bluetoothDiscoveryControllerProvider.get(), usbDiscoveryControllerProvider.get());
  }

  public static BbposProxyDiscoveryController_Factory create(
      a_2<BbposBluetoothDiscoveryController> bluetoothDiscoveryControllerProvider,
      a_2<BbposUsbDiscoveryController> usbDiscoveryControllerProvider) {
    return new BbposProxyDiscoveryController_Factory(bluetoothDiscoveryControllerProvider, usbDiscoveryControllerProvider);
  }

  /**
   * The argument order is Bluetooth then USB, matching the constructor.
   */
  public static BbposProxyDiscoveryController newInstance(
      BbposBluetoothDiscoveryController bluetoothDiscoveryController,
      BbposUsbDiscoveryController usbDiscoveryController) {
    return new BbposProxyDiscoveryController(bluetoothDiscoveryController, usbDiscoveryController);
  }
}
