/*
 * Returns the EnvironmentProvider produced by
 * TerminalModule.provideEnvironmentProvider$core_publish. The module is the factory's only state.
 * get() calls the static helper, which asks the module, passes the result to ke.d_2.c0 and returns
 * that same reference.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.core.environment.EnvironmentProvider;

import jc.d_2;

public final class TerminalModule_ProvideEnvironmentProvider$core_publishFactory implements d_2<EnvironmentProvider> {
    private final TerminalModule module;

    public TerminalModule_ProvideEnvironmentProvider$core_publishFactory(TerminalModule terminalModule) {
        this.module = terminalModule;
    }

    public static TerminalModule_ProvideEnvironmentProvider$core_publishFactory create(TerminalModule terminalModule) {
        return new TerminalModule_ProvideEnvironmentProvider$core_publishFactory(terminalModule);
    }

    /**
     * Static, so a caller already holding a TerminalModule can obtain the provider without
     * creating this factory.
     */
    public static EnvironmentProvider provideEnvironmentProvider$core_publish(TerminalModule terminalModule) {
        EnvironmentProvider provideEnvironmentProvider$core_publish = terminalModule.provideEnvironmentProvider$core_publish();
        ke.d_2.c0(provideEnvironmentProvider$core_publish);
        return provideEnvironmentProvider$core_publish;
    }

    @Override
    public EnvironmentProvider get() {
        // The module is asked again on every call; this class caches nothing.
        return provideEnvironmentProvider$core_publish(this.module);
    }
}
