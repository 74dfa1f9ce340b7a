package com.stripe.core.bbpos;

import jc.d_2;

import pd.a_2;

/**
 * Builds BbposReaderConfigurationUpdateController from a single BbposDeviceController provider.
 */
public final class BbposReaderConfigurationUpdateController_Factory implements d_2<BbposReaderConfigurationUpdateController> {
  private final a_2<BbposDeviceController> deviceControllerProvider;

  public BbposReaderConfigurationUpdateController_Factory(
      a_2<BbposDeviceController> deviceControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
  }

  /**
   * Reads the device controller provider on every call and constructs a new instance.
   */
  @Override
  public BbposReaderConfigurationUpdateController get() {
    return newInstance(deviceControllerProvider.get());
  }

  public static BbposReaderConfigurationUpdateController_Factory create(
      a_2<BbposDeviceController> deviceControllerProvider) {
    return new BbposReaderConfigurationUpdateController_Factory(deviceControllerProvider);
  }

  public static BbposReaderConfigurationUpdateController newInstance(
      BbposDeviceController deviceController) {
    return new BbposReaderConfigurationUpdateController(deviceController);
  }
}
