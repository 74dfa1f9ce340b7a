/*
 * Builds an UsbManager by passing a Context to BbposModule.provideUsbManager. get() obtains the
 * Context from the stored a_2 field on each call, and the static provideUsbManager passes the
 * module's result to ke.d_2.c0 before returning it.
 */
package com.stripe.core.bbpos.dagger;

import android.content.Context;
import android.hardware.usb.UsbManager;

import jc.d_2;

import pd.a_2;

public final class BbposModule_ProvideUsbManagerFactory implements d_2<UsbManager> {
  private final BbposModule module;

  private final a_2<Context> contextProvider;

  public BbposModule_ProvideUsbManagerFactory(BbposModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BbposModule_ProvideUsbManagerFactory create(BbposModule module,
      a_2<Context> contextProvider) {
    return new BbposModule_ProvideUsbManagerFactory(module, contextProvider);
  }

  public static UsbManager provideUsbManager(BbposModule module, Context context) {
    UsbManager usbManager = module.provideUsbManager(context);
    ke.d_2.c0(usbManager);
    return usbManager;
  }

  @Override
  public UsbManager get() {
    // The Context is requested anew each time, so the UsbManager comes from whatever that call
    // returns.
    return provideUsbManager(module, contextProvider.get());
  }
}
