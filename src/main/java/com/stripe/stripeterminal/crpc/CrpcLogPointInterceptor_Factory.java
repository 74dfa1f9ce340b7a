package com.stripe.stripeterminal.crpc;

import jc.d_2;

public final class CrpcLogPointInterceptor_Factory implements d_2<CrpcLogPointInterceptor> {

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
        return newInstance();
    }
}
