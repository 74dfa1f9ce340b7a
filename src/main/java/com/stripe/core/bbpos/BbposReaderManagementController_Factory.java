/*
 * Dependency-injection factory for BbposReaderManagementController, whose constructor takes a
 * device controller, a connection controller and an info controller. get reads the three stored
 * providers each time it runs and passes the values to newInstance in that order. newInstance
 * builds the management controller directly from values the caller already has. The connection and
 * info controllers come from their own providers, not from the device controller provider.
 */
package com.stripe.core.bbpos;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposReaderManagementController_Factory implements Factory<BbposReaderManagementController> {
  private final Provider<BbposDeviceController> deviceControllerProvider;

  private final Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider;

  private final Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider;

  public BbposReaderManagementController_Factory(Provider<BbposDeviceController> deviceControllerProvider,
      Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
    this.bbposReaderConnectionControllerProvider = bbposReaderConnectionControllerProvider;
    this.bbposReaderInfoControllerProvider = bbposReaderInfoControllerProvider;
  }

  @Override
  public BbposReaderManagementController get() {
    // Reads all three providers on every call and constructs a new management controller. If the
    // injected providers create fresh objects, each call also gets its own connection and info
    // controllers.
    return newInstance(deviceControllerProvider.get(), bbposReaderConnectionControllerProvider.get(), bbposReaderInfoControllerProvider.get());
  }

  public static BbposReaderManagementController_Factory create(
      Provider<BbposDeviceController> deviceControllerProvider,
      Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider) {
    return new BbposReaderManagementController_Factory(deviceControllerProvider, bbposReaderConnectionControllerProvider, bbposReaderInfoControllerProvider);
  }

  public static BbposReaderManagementController newInstance(
      BbposDeviceController deviceController,
      BbposReaderConnectionController bbposReaderConnectionController,
      BbposReaderInfoController bbposReaderInfoController) {
    return new BbposReaderManagementController(deviceController, bbposReaderConnectionController, bbposReaderInfoController);
  }
}
