/*
 * Creates ConnectionManager through its no-argument constructor; the factory holds no state, so
 * one shared instance serves every create() call.
 */
package com.stripe.readerconnection;

import dagger.internal.Factory;

public final class ConnectionManager_Factory implements Factory<ConnectionManager> {
    @Override
    public ConnectionManager get() {
        return newInstance();
    }

    public static ConnectionManager_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns a new ConnectionManager on each call, so any sharing of one manager has to be
     * arranged outside this factory.
     */
    public static ConnectionManager newInstance() {
        return new ConnectionManager();
    }

    public static final class InstanceHolder {
        private static final ConnectionManager_Factory INSTANCE = new ConnectionManager_Factory();

        private InstanceHolder() {
        }
    }
}
