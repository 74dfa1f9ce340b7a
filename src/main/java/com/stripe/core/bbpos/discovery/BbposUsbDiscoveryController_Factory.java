package com.stripe.core.bbpos.discovery;

import android.hardware.usb.UsbManager;

import com.stripe.core.hardware.status.ReaderStatusListener;

import jc.d_2;

import pd.a_2;

import sg.z_2;

/**
 * Builds a BbposUsbDiscoveryController from a dispatcher, a status listener and a UsbManager, all
 * resolved when get() runs.
 */
public final class BbposUsbDiscoveryController_Factory implements d_2<BbposUsbDiscoveryController> {
  private final a_2<z_2> dispatcherProvider;

  private final a_2<ReaderStatusListener> readerStatusListenerProvider;

  private final a_2<UsbManager> usbManagerProvider;

  public BbposUsbDiscoveryController_Factory(a_2<z_2> dispatcherProvider,
      a_2<ReaderStatusListener> readerStatusListenerProvider,
      a_2<UsbManager> usbManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.usbManagerProvider = usbManagerProvider;
  }

  public static BbposUsbDiscoveryController_Factory create(
      a_2<z_2> dispatcherProvider,
      a_2<ReaderStatusListener> readerStatusListenerProvider,
      a_2<UsbManager> usbManagerProvider) {
    return new BbposUsbDiscoveryController_Factory(dispatcherProvider, readerStatusListenerProvider, usbManagerProvider);
  }

  public static BbposUsbDiscoveryController newInstance(z_2 dispatcher,
      ReaderStatusListener readerStatusListener, UsbManager usbManager) {
    return new BbposUsbDiscoveryController(dispatcher, readerStatusListener, usbManager);
  }

  @Override
  public BbposUsbDiscoveryController get() {
    // Unlike the Bluetooth scanner, the controller gets the UsbManager value, not its provider.
    // Arguments resolve left to right: dispatcher, listener, then manager.
    return newInstance(dispatcherProvider.get(), readerStatusListenerProvider.get(), usbManagerProvider.get());
  }
}
