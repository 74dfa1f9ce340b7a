/*
 * Supplies the LogWriter from CoreLogModule, which takes no inputs, so one stateless factory
 * instance is shared by every caller of create().
 */
package com.stripe.core.stripeterminal.log.dagger;

import com.stripe.core.stripeterminal.log.writer.LogWriter;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CoreLogModule_ProvideLogWriterFactory implements Factory<LogWriter> {
    @Override
    public LogWriter get() {
        return provideLogWriter();
    }

    public static CoreLogModule_ProvideLogWriterFactory create() {
        // InstanceHolder is initialized only on first access, and the JVM runs that initialization
        // once even under concurrent calls, so all callers receive the same factory.
        return InstanceHolder.INSTANCE;
    }

    public static LogWriter provideLogWriter() {
        LogWriter logWriter = CoreLogModule.INSTANCE.provideLogWriter();
        // Throws rather than handing a null LogWriter to injected code.
        Preconditions.checkNotNullFromProvides(logWriter);
        return logWriter;
    }

    public static final class InstanceHolder {
        private static final CoreLogModule_ProvideLogWriterFactory INSTANCE = new CoreLogModule_ProvideLogWriterFactory();

        private InstanceHolder() {
        }
    }
}
