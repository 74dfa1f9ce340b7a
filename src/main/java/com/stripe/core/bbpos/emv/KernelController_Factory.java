package com.stripe.core.bbpos.emv;

import com.stripe.core.bbpos.BbposDeviceController;

import jc.c_2;
import jc.d_2;

import pd.a_2;

public final class KernelController_Factory implements d_2<KernelController> {
  private final a_2<BbposDeviceController> deviceControllerProvider;

  public KernelController_Factory(a_2<BbposDeviceController> deviceControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
  }

  public static KernelController_Factory create(
      a_2<BbposDeviceController> deviceControllerProvider) {
    return new KernelController_Factory(deviceControllerProvider);
  }

  public static KernelController newInstance(ic.a_2<BbposDeviceController> deviceController) {
    return new KernelController(deviceController);
  }

  @Override
  public KernelController get() {
    // This factory never calls deviceControllerProvider.get(); the provider is passed to c_2.a,
    // and its ic.a_2 result goes to the KernelController.
    return newInstance(c_2.a(deviceControllerProvider));
  }
}
