/*
 * Produces the core SharedPrefs by passing an SdkSharedPrefs, read from its a_2 holder, to
 * StorageModule.provideSharedPrefs. The returned object goes through ke.d_2.c0 and is then
 * returned unchanged. get() therefore yields whatever the module gives for that SdkSharedPrefs.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.core.storage.SharedPrefs;
import com.stripe.stripeterminal.storage.SdkSharedPrefs;

import jc.d_2;

import pd.a_2;

public final class StorageModule_ProvideSharedPrefsFactory implements d_2<SharedPrefs> {
    private final StorageModule module;
    private final a_2<SdkSharedPrefs> sdkSharedPrefsProvider;

    public StorageModule_ProvideSharedPrefsFactory(StorageModule storageModule, a_2<SdkSharedPrefs> sdkSharedPrefsProvider) {
        this.module = storageModule;
        this.sdkSharedPrefsProvider = sdkSharedPrefsProvider;
    }

    public static StorageModule_ProvideSharedPrefsFactory create(StorageModule storageModule, a_2<SdkSharedPrefs> sdkSharedPrefsProvider) {
        return new StorageModule_ProvideSharedPrefsFactory(storageModule, sdkSharedPrefsProvider);
    }

    /**
     * Static, so a caller holding a module and an SdkSharedPrefs can skip both the factory and the
     * holder.
     */
    public static SharedPrefs provideSharedPrefs(StorageModule storageModule, SdkSharedPrefs sdkSharedPrefs) {
        SharedPrefs provideSharedPrefs = storageModule.provideSharedPrefs(sdkSharedPrefs);
        ke.d_2.c0(provideSharedPrefs);
        return provideSharedPrefs;
    }

    @Override
    public SharedPrefs get() {
        // The SdkSharedPrefs holder is read on each call rather than at construction, so this
        // dependency is resolved lazily.
        return provideSharedPrefs(this.module, this.sdkSharedPrefsProvider.get());
    }
}
