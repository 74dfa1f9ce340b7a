/*
 * Builds UsbPermissionReceiverManager objects from a Context and a UsbManager, each taken from its
 * own Provider when get() runs. create() and the constructor only keep the Providers, and
 * newInstance builds the manager directly for callers that already hold both objects.
 */
package com.stripe.stripeterminal;

import android.content.Context;
import android.hardware.usb.UsbManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsbPermissionReceiverManager_Factory implements Factory<UsbPermissionReceiverManager> {
    private final Provider<Context> contextProvider;
    private final Provider<UsbManager> usbManagerProvider;

    public UsbPermissionReceiverManager_Factory(Provider<Context> provider, Provider<UsbManager> provider2) {
        this.contextProvider = provider;
        this.usbManagerProvider = provider2;
    }

    public static UsbPermissionReceiverManager_Factory create(Provider<Context> provider, Provider<UsbManager> provider2) {
        return new UsbPermissionReceiverManager_Factory(provider, provider2);
    }

    public static UsbPermissionReceiverManager newInstance(Context context, UsbManager usbManager) {
        return new UsbPermissionReceiverManager(context, usbManager);
    }

    @Override
    public UsbPermissionReceiverManager get() {
        // Java evaluates the arguments left to right, so Context is fetched first; if that
        // Provider throws, the UsbManager Provider is never called.
        return newInstance(this.contextProvider.get(), this.usbManagerProvider.get());
    }
}
