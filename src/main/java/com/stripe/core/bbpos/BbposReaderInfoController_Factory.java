/*
 * Dependency-injection factory for BbposReaderInfoController. get reads a BbposDeviceController
 * from the stored provider and passes it to newInstance, which calls the constructor, so each call
 * yields a new info controller.
 */
package com.stripe.core.bbpos;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposReaderInfoController_Factory implements Factory<BbposReaderInfoController> {
  private final Provider<BbposDeviceController> deviceControllerProvider;

  public BbposReaderInfoController_Factory(Provider<BbposDeviceController> deviceControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public BbposReaderInfoController get() {
    return newInstance(deviceControllerProvider.get());
  }

  public static BbposReaderInfoController_Factory create(
      Provider<BbposDeviceController> deviceControllerProvider) {
    // Stores the provider only; the device controller is first read when get runs.
    return new BbposReaderInfoController_Factory(deviceControllerProvider);
  }

  public static BbposReaderInfoController newInstance(BbposDeviceController deviceController) {
    return new BbposReaderInfoController(deviceController);
  }
}
