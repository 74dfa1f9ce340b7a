/*
 * Builds a BbposUsbDiscoveryController from a coroutine dispatcher, a reader status listener and
 * an UsbManager. Each get() call resolves all three Providers and constructs a new controller
 * through the static newInstance. Callers that already hold the dependencies can call newInstance
 * directly. create is a static alternative to the constructor that takes the same Providers.
 */
package com.stripe.core.bbpos.discovery;

import android.hardware.usb.UsbManager;

import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BbposUsbDiscoveryController_Factory implements Factory<BbposUsbDiscoveryController> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<UsbManager> usbManagerProvider;

  public BbposUsbDiscoveryController_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<UsbManager> usbManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.usbManagerProvider = usbManagerProvider;
  }

  public static BbposUsbDiscoveryController_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<UsbManager> usbManagerProvider) {
    return new BbposUsbDiscoveryController_Factory(dispatcherProvider, readerStatusListenerProvider, usbManagerProvider);
  }

  public static BbposUsbDiscoveryController newInstance(CoroutineDispatcher dispatcher,
      ReaderStatusListener readerStatusListener, UsbManager usbManager) {
    return new BbposUsbDiscoveryController(dispatcher, readerStatusListener, usbManager);
  }

  @Override
  public BbposUsbDiscoveryController get() {
    // All three dependencies, including the UsbManager, are resolved here on every call, in
    // argument order: dispatcher, listener, then UsbManager. The controller receives resolved
    // instances rather than Providers, so any failure in those Providers surfaces at this call
    // rather than later inside the controller.
    return newInstance(dispatcherProvider.get(), readerStatusListenerProvider.get(), usbManagerProvider.get());
  }
}
