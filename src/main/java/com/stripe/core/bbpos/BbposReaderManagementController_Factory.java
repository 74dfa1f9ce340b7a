package com.stripe.core.bbpos;

import jc.d_2;

import pd.a_2;

/**
 * Builds BbposReaderManagementController from the device controller, connection controller and
 * info controller providers.
 */
public final class BbposReaderManagementController_Factory implements d_2<BbposReaderManagementController> {
  private final a_2<BbposDeviceController> deviceControllerProvider;

  private final a_2<BbposReaderConnectionController> bbposReaderConnectionControllerProvider;

  private final a_2<BbposReaderInfoController> bbposReaderInfoControllerProvider;

  public BbposReaderManagementController_Factory(a_2<BbposDeviceController> deviceControllerProvider,
      a_2<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      a_2<BbposReaderInfoController> bbposReaderInfoControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
    this.bbposReaderConnectionControllerProvider = bbposReaderConnectionControllerProvider;
    this.bbposReaderInfoControllerProvider = bbposReaderInfoControllerProvider;
  }

  /**
   * The three providers are read on every call, device controller first, and a new management
   * controller is constructed. No instance is held between calls.
   */
  @Override
  public BbposReaderManagementController get() {
    return newInstance(deviceControllerProvider.get(), bbposReaderConnectionControllerProvider.get(), bbposReaderInfoControllerProvider.get());
  }

  public static BbposReaderManagementController_Factory create(
      a_2<BbposDeviceController> deviceControllerProvider,
      a_2<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      a_2<BbposReaderInfoController> bbposReaderInfoControllerProvider) {
    return new BbposReaderManagementController_Factory(deviceControllerProvider, bbposReaderConnectionControllerProvider, bbposReaderInfoControllerProvider);
  }

  /**
   * Constructs the controller directly from already resolved controllers.
   */
  public static BbposReaderManagementController newInstance(
      BbposDeviceController deviceController,
      BbposReaderConnectionController bbposReaderConnectionController,
      BbposReaderInfoController bbposReaderInfoController) {
    return new BbposReaderManagementController(deviceController, bbposReaderConnectionController, bbposReaderInfoController);
  }
}
