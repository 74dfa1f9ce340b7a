/*
 * Supplies a TraceFactory by passing the Clock from its provider to CoreLogModule. A new Clock
 * lookup and a new module call happen on every get().
 */
package com.stripe.core.stripeterminal.log.dagger;

import com.stripe.core.stripeterminal.log.TraceFactory;
import com.stripe.core.time.Clock;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreLogModule_ProvideTraceFactoryFactory implements Factory<TraceFactory> {
    private final Provider<Clock> clockProvider;

    public CoreLogModule_ProvideTraceFactoryFactory(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    @Override
    public TraceFactory get() {
        // Nothing is cached here, so repeated get() calls each ask the module for a TraceFactory
        // again.
        return provideTraceFactory(clockProvider.get());
    }

    public static CoreLogModule_ProvideTraceFactoryFactory create(Provider<Clock> clockProvider) {
        return new CoreLogModule_ProvideTraceFactoryFactory(clockProvider);
    }

    public static TraceFactory provideTraceFactory(Clock clock) {
        TraceFactory traceFactory = CoreLogModule.INSTANCE.provideTraceFactory(clock);
        // Throws if the module returns null instead of passing a null TraceFactory on.
        Preconditions.checkNotNullFromProvides(traceFactory);
        return traceFactory;
    }
}
