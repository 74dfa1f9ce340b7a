/*
 * Builds Terminal objects from three suppliers: a ProxyTerminalListener, a TerminalSession and a
 * ConnectionTokenManager. get() fetches each once, in that order, and passes them to the Terminal
 * constructor through newInstance, so each call produces a new Terminal.
 */
package com.stripe.stripeterminal;

import com.stripe.stripeterminal.internal.common.callable.ProxyTerminalListener;

import jc.d_2;

import pd.a_2;

public final class Terminal_Factory implements d_2<Terminal> {
    private final a_2<ConnectionTokenManager> tokenManagerProvider;
    private final a_2<ProxyTerminalListener> terminalListenerProvider;
    private final a_2<TerminalSession> terminalSessionProvider;

    /**
     * provider, provider2 and provider3 are the listener, session and token manager suppliers, and
     * each field is set by that position, not by the order the fields are declared in.
     */
    public Terminal_Factory(a_2<ProxyTerminalListener> provider, a_2<TerminalSession> provider2, a_2<ConnectionTokenManager> provider3) {
        this.terminalListenerProvider = provider;
        this.terminalSessionProvider = provider2;
        this.tokenManagerProvider = provider3;
    }

    public static Terminal_Factory create(a_2<ProxyTerminalListener> provider, a_2<TerminalSession> provider2, a_2<ConnectionTokenManager> provider3) {
        return new Terminal_Factory(provider, provider2, provider3);
    }

    public static Terminal newInstance(ProxyTerminalListener proxyTerminalListener, TerminalSession terminalSession, ConnectionTokenManager connectionTokenManager) {
        return new Terminal(proxyTerminalListener, terminalSession, connectionTokenManager);
    }

    @Override
    public Terminal get() {
        // Terminal receives the ConnectionTokenManager apart from the session; whether it is the
        // same object the session holds depends on what the two suppliers return, not on this
        // class.
        return newInstance(this.terminalListenerProvider.get(), this.terminalSessionProvider.get(), this.tokenManagerProvider.get());
    }
}
