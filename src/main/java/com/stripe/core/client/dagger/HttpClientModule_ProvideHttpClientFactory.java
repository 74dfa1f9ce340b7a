package com.stripe.core.client.dagger;

import fh.w_2;

import jc.d_2;

/**
 * Has no dependencies, so one shared factory object is enough.
 */
public final class HttpClientModule_ProvideHttpClientFactory implements d_2<w_2> {

    /**
     * Holder class: INSTANCE is created when the holder is first used. JVM class initialisation
     * guarantees a single instance without locking.
     */
    public static final class InstanceHolder {
        private static final HttpClientModule_ProvideHttpClientFactory INSTANCE = new HttpClientModule_ProvideHttpClientFactory();

        private InstanceHolder() {
        }
    }

    public static HttpClientModule_ProvideHttpClientFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Called on every get(). This factory keeps no client, so any sharing of the client is up to
     * HttpClientModule.
     */
    public static w_2 provideHttpClient() {
        w_2 provideHttpClient = HttpClientModule.INSTANCE.provideHttpClient();
        ke.d_2.c0(provideHttpClient);
        return provideHttpClient;
    }

    @Override
    public w_2 get() {
        return provideHttpClient();
    }
}
