package com.stripe.stripeterminal;

import android.content.Context;
import android.hardware.usb.UsbManager;

import jc.d_2;

import pd.a_2;

/**
 * Each get() makes a new UsbPermissionReceiverManager. The Context source is read first, then the
 * UsbManager source.
 */
public final class UsbPermissionReceiverManager_Factory implements d_2<UsbPermissionReceiverManager> {
    private final a_2<Context> contextProvider;
    private final a_2<UsbManager> usbManagerProvider;

    /**
     * Neither argument is null-checked here.
     */
    public UsbPermissionReceiverManager_Factory(a_2<Context> provider, a_2<UsbManager> provider2) {
        this.contextProvider = provider;
        this.usbManagerProvider = provider2;
    }

    public static UsbPermissionReceiverManager_Factory create(a_2<Context> provider, a_2<UsbManager> provider2) {
        return new UsbPermissionReceiverManager_Factory(provider, provider2);
    }

    public static UsbPermissionReceiverManager newInstance(Context context, UsbManager usbManager) {
        return new UsbPermissionReceiverManager(context, usbManager);
    }

    @Override
    public UsbPermissionReceiverManager get() {
        return newInstance(this.contextProvider.get(), this.usbManagerProvider.get());
    }
}
