/*
 * Builds a KernelController that receives its BbposDeviceController through a dagger.Lazy instead
 * of a resolved instance. get() wraps the stored Provider with DoubleCheck.lazy and passes the
 * result to the static newInstance, which constructs the controller.
 */
package com.stripe.core.bbpos.emv;

import com.stripe.core.bbpos.BbposDeviceController;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class KernelController_Factory implements Factory<KernelController> {
  private final Provider<BbposDeviceController> deviceControllerProvider;

  public KernelController_Factory(Provider<BbposDeviceController> deviceControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
  }

  public static KernelController_Factory create(
      Provider<BbposDeviceController> deviceControllerProvider) {
    return new KernelController_Factory(deviceControllerProvider);
  }

  /**
   * Callers holding a plain BbposDeviceController must wrap it in a dagger.Lazy to use this
   * method.
   */
  public static KernelController newInstance(dagger.Lazy<BbposDeviceController> deviceController) {
    return new KernelController(deviceController);
  }

  @Override
  public KernelController get() {
    // This factory never calls deviceControllerProvider.get(); the provider is passed to DoubleCheck.lazy,
    // and its dagger.Lazy result goes to the KernelController.
    return newInstance(DoubleCheck.lazy(deviceControllerProvider));
  }
}
