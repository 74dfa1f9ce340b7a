package com.stripe.core.bbpos;

import com.stripe.core.hardware.updates.ReaderUpdateListener;

import jc.d_2;

import pd.a_2;

/**
 * Builds BbposReaderUpdateController from providers for an OTA controller, a ReaderUpdateListener
 * and a BbposOtaListener.
 */
public final class BbposReaderUpdateController_Factory implements d_2<BbposReaderUpdateController> {
  private final a_2<BbposDeviceOtaController> otaControllerProvider;

  private final a_2<ReaderUpdateListener> listenerProvider;

  private final a_2<BbposOtaListener> otaListenerProvider;

  public BbposReaderUpdateController_Factory(a_2<BbposDeviceOtaController> otaControllerProvider,
      a_2<ReaderUpdateListener> listenerProvider, a_2<BbposOtaListener> otaListenerProvider) {
    this.otaControllerProvider = otaControllerProvider;
    this.listenerProvider = listenerProvider;
    this.otaListenerProvider = otaListenerProvider;
  }

  /**
   * All three providers are read on each call, in constructor order, and a new controller is
   * built.
   */
  @Override
  public BbposReaderUpdateController get() {
    return newInstance(otaControllerProvider.get(), listenerProvider.get(), otaListenerProvider.get());
  }

  public static BbposReaderUpdateController_Factory create(
      a_2<BbposDeviceOtaController> otaControllerProvider,
      a_2<ReaderUpdateListener> listenerProvider, a_2<BbposOtaListener> otaListenerProvider) {
    return new BbposReaderUpdateController_Factory(otaControllerProvider, listenerProvider, otaListenerProvider);
  }

  public static BbposReaderUpdateController newInstance(BbposDeviceOtaController otaController,
      ReaderUpdateListener listener, BbposOtaListener otaListener) {
    return new BbposReaderUpdateController(otaController, listener, otaListener);
  }
}
