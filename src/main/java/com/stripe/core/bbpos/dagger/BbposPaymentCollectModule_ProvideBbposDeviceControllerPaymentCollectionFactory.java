/*
 * Builds the BbposDeviceController used for payment collection by handing a BBDeviceController to
 * BbposPaymentCollectModule.provideBbposDeviceControllerPaymentCollection. get() obtains the
 * BBDeviceController from the stored a_2 field and passes it, with the module, to the static
 * provide method. That method sends the module's result through ke.d_2.c0 and returns the same
 * reference. The static create and provide methods let callers use this path without calling the
 * constructor or get().
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.bbpos.bbdevice.BBDeviceController;
import com.stripe.core.bbpos.BbposDeviceController;

import jc.d_2;

import pd.a_2;

public final class BbposPaymentCollectModule_ProvideBbposDeviceControllerPaymentCollectionFactory implements d_2<BbposDeviceController> {
  private final BbposPaymentCollectModule module;

  private final a_2<BBDeviceController> controllerProvider;

  public BbposPaymentCollectModule_ProvideBbposDeviceControllerPaymentCollectionFactory(
      BbposPaymentCollectModule module, a_2<BBDeviceController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  public static BbposPaymentCollectModule_ProvideBbposDeviceControllerPaymentCollectionFactory create(
      BbposPaymentCollectModule module, a_2<BBDeviceController> controllerProvider) {
    return new BbposPaymentCollectModule_ProvideBbposDeviceControllerPaymentCollectionFactory(
        module, controllerProvider);
  }

  public static BbposDeviceController provideBbposDeviceControllerPaymentCollection(
      BbposPaymentCollectModule module, BBDeviceController controller) {
    BbposDeviceController deviceController = module.provideBbposDeviceControllerPaymentCollection(controller);
    ke.d_2.c0(deviceController);
    return deviceController;
  }

  @Override
  public BbposDeviceController get() {
    // Each call fetches the BBDeviceController again and reruns the module method; this class
    // keeps no earlier result.
    return provideBbposDeviceControllerPaymentCollection(module, controllerProvider.get());
  }
}
