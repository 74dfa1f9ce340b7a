/*
 * Supplies the adapter by passing a Context from the a_2 holder to CotsModule.provideCotsAdapter;
 * the result is typed only as Object. The static helper lets a caller that already has a module
 * and a Context bypass the holder.
 */
package com.stripe.stripeterminal.dagger;

import android.content.Context;

import jc.d_2;

import pd.a_2;

public final class CotsModule_ProvideCotsAdapterFactory implements d_2<Object> {
    private final a_2<Context> contextProvider;
    private final CotsModule module;

    public CotsModule_ProvideCotsAdapterFactory(CotsModule cotsModule, a_2<Context> contextProvider) {
        this.module = cotsModule;
        this.contextProvider = contextProvider;
    }

    public static CotsModule_ProvideCotsAdapterFactory create(CotsModule cotsModule, a_2<Context> contextProvider) {
        return new CotsModule_ProvideCotsAdapterFactory(cotsModule, contextProvider);
    }

    public static Object provideCotsAdapter(CotsModule cotsModule, Context context) {
        return cotsModule.provideCotsAdapter(context);
    }

    @Override
    public Object get() {
        // The Context is fetched again on every call. The module alone decides whether each call
        // returns a new adapter or a reused one.
        return provideCotsAdapter(this.module, this.contextProvider.get());
    }
}
