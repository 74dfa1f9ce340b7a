/*
 * Obtains a value of type z_2 from TerminalModule.provideTransactionDispatcher, using an
 * ExecutorService read from its a_2 holder. get() resolves the executor on each call and forwards
 * it, with the module, to the static helper. The helper runs the result through ke.d_2.c0 before
 * returning it.
 */
package com.stripe.stripeterminal.dagger;

import java.util.concurrent.ExecutorService;

import jc.d_2;

import pd.a_2;

import sg.z_2;

public final class TerminalModule_ProvideTransactionDispatcherFactory implements d_2<z_2> {
    private final a_2<ExecutorService> executorProvider;
    private final TerminalModule module;

    public TerminalModule_ProvideTransactionDispatcherFactory(TerminalModule terminalModule, a_2<ExecutorService> executorProvider) {
        this.module = terminalModule;
        this.executorProvider = executorProvider;
    }

    public static TerminalModule_ProvideTransactionDispatcherFactory create(TerminalModule terminalModule, a_2<ExecutorService> executorProvider) {
        return new TerminalModule_ProvideTransactionDispatcherFactory(terminalModule, executorProvider);
    }

    /**
     * Static, so a caller holding a module and an executor can skip the holder entirely.
     */
    public static z_2 provideTransactionDispatcher(TerminalModule terminalModule, ExecutorService executorService) {
        z_2 provideTransactionDispatcher = terminalModule.provideTransactionDispatcher(executorService);
        ke.d_2.c0(provideTransactionDispatcher);
        return provideTransactionDispatcher;
    }

    @Override
    public z_2 get() {
        // If the holder supplies a different ExecutorService per call, each result is built on
        // that executor. Any reuse is decided by the holder and the module.
        return provideTransactionDispatcher(this.module, this.executorProvider.get());
    }
}
