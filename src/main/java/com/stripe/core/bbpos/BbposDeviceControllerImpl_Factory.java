package com.stripe.core.bbpos;

import com.stripe.bbpos.bbdevice.BBDeviceController;

import jc.d_2;

import pd.a_2;

/**
 * Builds BbposDeviceControllerImpl instances. The controller provider is stored here and is only
 * read when get() is called.
 */
public final class BbposDeviceControllerImpl_Factory implements d_2<BbposDeviceControllerImpl> {
  private final a_2<BBDeviceController> controllerProvider;

  public BbposDeviceControllerImpl_Factory(a_2<BBDeviceController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  /**
   * Every call constructs a new BbposDeviceControllerImpl.
   */
  @Override
  public BbposDeviceControllerImpl get() {
    return newInstance(controllerProvider.get());
  }

  public static BbposDeviceControllerImpl_Factory create(
      a_2<BBDeviceController> controllerProvider) {
    return new BbposDeviceControllerImpl_Factory(controllerProvider);
  }

  public static BbposDeviceControllerImpl newInstance(BBDeviceController controller) {
    return new BbposDeviceControllerImpl(controller);
  }
}
