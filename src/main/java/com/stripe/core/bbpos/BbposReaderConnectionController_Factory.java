/*
 * Dependency-injection factory for BbposReaderConnectionController, which combines a device
 * controller and an OTA controller. get reads both providers on every call, device controller
 * first, and passes them to newInstance, which constructs a fresh connection controller. create
 * builds the factory itself from the same two providers.
 */
package com.stripe.core.bbpos;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposReaderConnectionController_Factory implements Factory<BbposReaderConnectionController> {
  private final Provider<BbposDeviceController> deviceControllerProvider;

  private final Provider<BbposDeviceOtaController> otaControllerProvider;

  public BbposReaderConnectionController_Factory(
      Provider<BbposDeviceController> deviceControllerProvider,
      Provider<BbposDeviceOtaController> otaControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
    this.otaControllerProvider = otaControllerProvider;
  }

  @Override
  public BbposReaderConnectionController get() {
    // Each call constructs a new BbposReaderConnectionController, so reuse of one instance has to
    // be arranged outside this factory.
    return newInstance(deviceControllerProvider.get(), otaControllerProvider.get());
  }

  public static BbposReaderConnectionController_Factory create(
      Provider<BbposDeviceController> deviceControllerProvider,
      Provider<BbposDeviceOtaController> otaControllerProvider) {
    return new BbposReaderConnectionController_Factory(deviceControllerProvider, otaControllerProvider);
  }

  public static BbposReaderConnectionController newInstance(BbposDeviceController deviceController,
      BbposDeviceOtaController otaController) {
    return new BbposReaderConnectionController(deviceController, otaController);
  }
}
