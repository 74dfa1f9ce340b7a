package com.stripe.core.bbpos;

import jc.d_2;

import pd.a_2;

/**
 * Builds BbposReaderInfoController from one BbposDeviceController provider.
 */
public final class BbposReaderInfoController_Factory implements d_2<BbposReaderInfoController> {
  private final a_2<BbposDeviceController> deviceControllerProvider;

  public BbposReaderInfoController_Factory(a_2<BbposDeviceController> deviceControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
  }

  /**
   * Each call reads the provider and returns a new controller.
   */
  @Override
  public BbposReaderInfoController get() {
    return newInstance(deviceControllerProvider.get());
  }

  public static BbposReaderInfoController_Factory create(
      a_2<BbposDeviceController> deviceControllerProvider) {
    return new BbposReaderInfoController_Factory(deviceControllerProvider);
  }

  public static BbposReaderInfoController newInstance(BbposDeviceController deviceController) {
    return new BbposReaderInfoController(deviceController);
  }
}
