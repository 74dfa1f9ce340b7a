/*
 * Builds a BluetoothBondStateReceiverManager for Dagger from a Context. get() takes a Context from
 * the stored Provider on each call and hands it to newInstance, so every call yields a new
 * manager.
 */
package com.stripe.stripeterminal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothBondStateReceiverManager_Factory implements Factory<BluetoothBondStateReceiverManager> {
    private final Provider<Context> contextProvider;

    public BluetoothBondStateReceiverManager_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static BluetoothBondStateReceiverManager_Factory create(Provider<Context> provider) {
        return new BluetoothBondStateReceiverManager_Factory(provider);
    }

    /**
     * newInstance skips the Provider, so code that already holds a Context can build the manager
     * directly.
     */
    public static BluetoothBondStateReceiverManager newInstance(Context context) {
        return new BluetoothBondStateReceiverManager(context);
    }

    @Override
    public BluetoothBondStateReceiverManager get() {
        return newInstance(this.contextProvider.get());
    }
}
