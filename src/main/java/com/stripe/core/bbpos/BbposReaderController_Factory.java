/*
 * Factory for BbposReaderController that implements d_2 and keeps its five inputs in a_2 fields,
 * where most other factories in this package use dagger's Factory and Provider. get calls get() on
 * the kernel interface, clock, device controller, connection controller and info controller
 * fields, in that order. It passes the five results to newInstance, which calls the constructor
 * with them unchanged. create and the public constructor only store the five fields.
 */
package com.stripe.core.bbpos;

import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.core.time.Clock;

import jc.d_2;

import pd.a_2;

public final class BbposReaderController_Factory implements d_2<BbposReaderController> {
  private final a_2<CombinedKernelInterface> kernelInterfaceProvider;

  private final a_2<Clock> clockProvider;

  private final a_2<BbposDeviceController> deviceControllerProvider;

  private final a_2<BbposReaderConnectionController> bbposReaderConnectionControllerProvider;

  private final a_2<BbposReaderInfoController> bbposReaderInfoControllerProvider;

  public BbposReaderController_Factory(a_2<CombinedKernelInterface> kernelInterfaceProvider,
      a_2<Clock> clockProvider, a_2<BbposDeviceController> deviceControllerProvider,
      a_2<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      a_2<BbposReaderInfoController> bbposReaderInfoControllerProvider) {
    this.kernelInterfaceProvider = kernelInterfaceProvider;
    this.clockProvider = clockProvider;
    this.deviceControllerProvider = deviceControllerProvider;
    this.bbposReaderConnectionControllerProvider = bbposReaderConnectionControllerProvider;
    this.bbposReaderInfoControllerProvider = bbposReaderInfoControllerProvider;
  }

  @Override
  public BbposReaderController get() {
    // Every field is read on each call, so nothing is deferred. An exception from any get()
    // propagates, and no controller is built.
    return newInstance(kernelInterfaceProvider.get(), clockProvider.get(), deviceControllerProvider.get(), bbposReaderConnectionControllerProvider.get(), bbposReaderInfoControllerProvider.get());
  }

  public static BbposReaderController_Factory create(
      a_2<CombinedKernelInterface> kernelInterfaceProvider, a_2<Clock> clockProvider,
      a_2<BbposDeviceController> deviceControllerProvider,
      a_2<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      a_2<BbposReaderInfoController> bbposReaderInfoControllerProvider) {
    return new BbposReaderController_Factory(kernelInterfaceProvider, clockProvider, deviceControllerProvider, bbposReaderConnectionControllerProvider, bbposReaderInfoControllerProvider);
  }

  /**
   * Needs no a_2 values, so a caller holding the five dependencies can build the controller
   * directly.
   */
  public static BbposReaderController newInstance(CombinedKernelInterface kernelInterface,
      Clock clock, BbposDeviceController deviceController,
      BbposReaderConnectionController bbposReaderConnectionController,
      BbposReaderInfoController bbposReaderInfoController) {
    return new BbposReaderController(kernelInterface, clock, deviceController, bbposReaderConnectionController, bbposReaderInfoController);
  }
}
