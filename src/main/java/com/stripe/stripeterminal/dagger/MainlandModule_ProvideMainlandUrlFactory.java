/*
 * Exposes the string returned by MainlandModule.provideMainlandUrl. The result is passed to
 * ke.d_2.c0 and the same reference is then returned. The module is the only state, and each get()
 * asks it again.
 */
package com.stripe.stripeterminal.dagger;

import jc.d_2;

public final class MainlandModule_ProvideMainlandUrlFactory implements d_2<String> {
    private final MainlandModule module;

    public MainlandModule_ProvideMainlandUrlFactory(MainlandModule mainlandModule) {
        this.module = mainlandModule;
    }

    public static MainlandModule_ProvideMainlandUrlFactory create(MainlandModule mainlandModule) {
        return new MainlandModule_ProvideMainlandUrlFactory(mainlandModule);
    }

    public static String provideMainlandUrl(MainlandModule mainlandModule) {
        String provideMainlandUrl = mainlandModule.provideMainlandUrl();
        ke.d_2.c0(provideMainlandUrl);
        return provideMainlandUrl;
    }

    @Override
    public String get() {
        return provideMainlandUrl(this.module);
    }
}
