/*
 * Provides the OkHttpClient from HttpClientModule. Because it takes no inputs, create() always
 * hands back one shared factory object.
 */
package com.stripe.core.client.dagger;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

public final class HttpClientModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {

    /**
     * INSTANCE is built when this nested class is first initialized, which is the first create()
     * call; JVM class initialization makes sure only one instance is created, even under
     * concurrent first calls.
     */
    public static final class InstanceHolder {
        private static final HttpClientModule_ProvideHttpClientFactory INSTANCE = new HttpClientModule_ProvideHttpClientFactory();

        private InstanceHolder() {
        }
    }

    public static HttpClientModule_ProvideHttpClientFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OkHttpClient provideHttpClient() {
        OkHttpClient provideHttpClient = HttpClientModule.INSTANCE.provideHttpClient();
        dagger.internal.Preconditions.checkNotNullFromProvides(provideHttpClient);
        return provideHttpClient;
    }

    @Override
    public OkHttpClient get() {
        // No caching: each get() asks the module again, and a null result throws.
        return provideHttpClient();
    }
}
