/*
 * A Dagger factory for a CrpcLogPointInterceptor that needs no dependencies, sharing one lazily
 * created factory instance through InstanceHolder.
 */
package com.stripe.stripeterminal.crpc;

import dagger.internal.Factory;

public final class CrpcLogPointInterceptor_Factory implements Factory<CrpcLogPointInterceptor> {

    /**
     * By Java class-initialization rules, INSTANCE is created only when create() first touches
     * this holder.
     */
    public static final class InstanceHolder {
        private static final CrpcLogPointInterceptor_Factory INSTANCE = new CrpcLogPointInterceptor_Factory();

        private InstanceHolder() {}
    }

    public static CrpcLogPointInterceptor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CrpcLogPointInterceptor newInstance() {
        return new CrpcLogPointInterceptor();
    }

    @Override
    public CrpcLogPointInterceptor get() {
        // Each call returns a new interceptor; only the factory is a single shared object.
        return newInstance();
    }
}
