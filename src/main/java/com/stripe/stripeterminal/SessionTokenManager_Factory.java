/*
 * Supplies SessionTokenManager, whose constructor takes no arguments, so the factory holds no
 * Providers and create() hands every caller one shared factory; each get() still builds a new
 * SessionTokenManager.
 */
package com.stripe.stripeterminal;

import dagger.internal.Factory;

public final class SessionTokenManager_Factory implements Factory<SessionTokenManager> {

    /**
     * The nested holder delays building INSTANCE until create() first touches it, and JVM class
     * initialization creates it exactly once even under concurrent calls.
     */
    public static final class InstanceHolder {
        private static final SessionTokenManager_Factory INSTANCE = new SessionTokenManager_Factory();

        private InstanceHolder() {
        }
    }

    public static SessionTokenManager_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SessionTokenManager newInstance() {
        return new SessionTokenManager();
    }

    @Override
    public SessionTokenManager get() {
        return newInstance();
    }
}
