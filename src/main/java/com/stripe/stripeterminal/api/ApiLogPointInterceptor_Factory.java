/*
 * A Dagger factory for an ApiLogPointInterceptor that needs no dependencies, sharing one lazily
 * created factory instance through InstanceHolder.
 */
package com.stripe.stripeterminal.api;

import dagger.internal.Factory;

public final class ApiLogPointInterceptor_Factory implements Factory<ApiLogPointInterceptor> {

    /**
     * By Java class-initialization rules, INSTANCE is created only when create() first touches
     * this holder.
     */
    public static final class InstanceHolder {
        private static final ApiLogPointInterceptor_Factory INSTANCE = new ApiLogPointInterceptor_Factory();

        private InstanceHolder() {}
    }

    public static ApiLogPointInterceptor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ApiLogPointInterceptor newInstance() {
        return new ApiLogPointInterceptor();
    }

    @Override
    public ApiLogPointInterceptor get() {
        // Each call builds a new interceptor; only the factory itself is shared.
        return newInstance();
    }
}
