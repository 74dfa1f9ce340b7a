/*
 * Builds a LogFlusher for dependency injection by pulling a delay in milliseconds and a
 * LogUploader from their providers and handing both to CoreLogModule. Each get() resolves both
 * providers again and calls the module again, so this factory caches nothing and any reuse of one
 * LogFlusher has to be arranged outside it.
 */
package com.stripe.core.stripeterminal.log.dagger;

import com.stripe.core.stripeterminal.log.LogFlusher;
import com.stripe.core.stripeterminal.log.LogUploader;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreLogModule_ProvideLogFlusherFactory implements Factory<LogFlusher> {
    private final Provider<Long> delayMsProvider;

    private final Provider<LogUploader> logUploaderProvider;

    public CoreLogModule_ProvideLogFlusherFactory(Provider<Long> delayMsProvider,
            Provider<LogUploader> logUploaderProvider) {
        this.delayMsProvider = delayMsProvider;
        this.logUploaderProvider = logUploaderProvider;
    }

    @Override
    public LogFlusher get() {
        // The Long from delayMsProvider is auto-unboxed into the long parameter, so a provider
        // that yields null throws NullPointerException here.
        return provideLogFlusher(delayMsProvider.get(), logUploaderProvider.get());
    }

    public static CoreLogModule_ProvideLogFlusherFactory create(Provider<Long> delayMsProvider,
            Provider<LogUploader> logUploaderProvider) {
        return new CoreLogModule_ProvideLogFlusherFactory(delayMsProvider, logUploaderProvider);
    }

    public static LogFlusher provideLogFlusher(long delayMs, LogUploader logUploader) {
        LogFlusher logFlusher = CoreLogModule.INSTANCE.provideLogFlusher(delayMs, logUploader);
        // Throws if the module returns null, so get() never hands a null LogFlusher to injected
        // code.
        Preconditions.checkNotNullFromProvides(logFlusher);
        return logFlusher;
    }
}
