/*
 * Creates ReaderPlatformDeviceInfo objects for Dagger, each built around the TerminalStatusManager
 * that the stored Provider returns when get() runs. create() wraps the Provider, and newInstance
 * lets code that already has a TerminalStatusManager build the object without one.
 */
package com.stripe.stripeterminal;

import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderPlatformDeviceInfo_Factory implements Factory<ReaderPlatformDeviceInfo> {
    private final Provider<TerminalStatusManager> statusManagerProvider;

    public ReaderPlatformDeviceInfo_Factory(Provider<TerminalStatusManager> provider) {
        this.statusManagerProvider = provider;
    }

    public static ReaderPlatformDeviceInfo_Factory create(Provider<TerminalStatusManager> provider) {
        return new ReaderPlatformDeviceInfo_Factory(provider);
    }

    public static ReaderPlatformDeviceInfo newInstance(TerminalStatusManager terminalStatusManager) {
        return new ReaderPlatformDeviceInfo(terminalStatusManager);
    }

    @Override
    public ReaderPlatformDeviceInfo get() {
        return newInstance(this.statusManagerProvider.get());
    }
}
