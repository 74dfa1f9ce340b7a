package com.stripe.core.bbpos;

import jc.d_2;

import pd.a_2;

/**
 * Builds BbposReaderConnectionController from a device controller provider and an OTA controller
 * provider.
 */
public final class BbposReaderConnectionController_Factory implements d_2<BbposReaderConnectionController> {
  private final a_2<BbposDeviceController> deviceControllerProvider;

  private final a_2<BbposDeviceOtaController> otaControllerProvider;

  public BbposReaderConnectionController_Factory(
      a_2<BbposDeviceController> deviceControllerProvider,
      a_2<BbposDeviceOtaController> otaControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
    this.otaControllerProvider = otaControllerProvider;
  }

  /**
   * Both providers are read on each call, device controller first. This factory caches nothing.
   */
  @Override
  public BbposReaderConnectionController get() {
    return newInstance(deviceControllerProvider.get(), otaControllerProvider.get());
  }

  public static BbposReaderConnectionController_Factory create(
      a_2<BbposDeviceController> deviceControllerProvider,
      a_2<BbposDeviceOtaController> otaControllerProvider) {
    return new BbposReaderConnectionController_Factory(deviceControllerProvider, otaControllerProvider);
  }

  public static BbposReaderConnectionController newInstance(BbposDeviceController deviceController,
      BbposDeviceOtaController otaController) {
    return new BbposReaderConnectionController(deviceController, otaController);
  }
}
