package com.stripe.stripeterminal;

import android.content.Context;

import jc.d_2;

import pd.a_2;

/**
 * Builds a new BluetoothBondStateReceiverManager on every get(). No instance is kept here, so if
 * one should be shared, that has to be arranged outside this class.
 */
public final class BluetoothBondStateReceiverManager_Factory implements d_2<BluetoothBondStateReceiverManager> {
    private final a_2<Context> contextProvider;

    public BluetoothBondStateReceiverManager_Factory(a_2<Context> provider) {
        this.contextProvider = provider;
    }

    public static BluetoothBondStateReceiverManager_Factory create(a_2<Context> provider) {
        return new BluetoothBondStateReceiverManager_Factory(provider);
    }

    public static BluetoothBondStateReceiverManager newInstance(Context context) {
        return new BluetoothBondStateReceiverManager(context);
    }

    @Override
    public BluetoothBondStateReceiverManager get() {
        return newInstance(this.contextProvider.get());
    }
}
