/*
 * Creates TmsIngester with its no-argument constructor through one shared, stateless factory
 * instance held in InstanceHolder.
 */
package com.stripe.readerupdate;

import dagger.internal.Factory;

public final class TmsIngester_Factory implements Factory<TmsIngester> {
    @Override
    public TmsIngester get() {
        return newInstance();
    }

    public static TmsIngester_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TmsIngester newInstance() {
        // Each call yields a new TmsIngester; this factory never reuses one.
        return new TmsIngester();
    }

    public static final class InstanceHolder {
        private static final TmsIngester_Factory INSTANCE = new TmsIngester_Factory();

        private InstanceHolder() {
        }
    }
}
