package com.stripe.stripeterminal;

import jc.d_2;

public final class SessionTokenManager_Factory implements d_2<SessionTokenManager> {

    public static final class InstanceHolder {
        private static final SessionTokenManager_Factory INSTANCE = new SessionTokenManager_Factory();

        private InstanceHolder() {
        }
    }

    /**
     * Always returns the one shared factory, but each get() on it still constructs a new
     * SessionTokenManager.
     */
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
