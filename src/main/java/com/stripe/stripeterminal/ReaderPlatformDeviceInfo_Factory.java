package com.stripe.stripeterminal;

import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import jc.d_2;

import pd.a_2;

/**
 * Produces a new ReaderPlatformDeviceInfo per get(), wired to whatever statusManagerProvider
 * returns at that call.
 */
public final class ReaderPlatformDeviceInfo_Factory implements d_2<ReaderPlatformDeviceInfo> {
    private final a_2<TerminalStatusManager> statusManagerProvider;

    public ReaderPlatformDeviceInfo_Factory(a_2<TerminalStatusManager> provider) {
        // Not checked for null, so a null source only fails when get() runs.
        this.statusManagerProvider = provider;
    }

    public static ReaderPlatformDeviceInfo_Factory create(a_2<TerminalStatusManager> provider) {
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
