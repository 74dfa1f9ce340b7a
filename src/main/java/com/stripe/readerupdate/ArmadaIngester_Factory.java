/*
 * Builds ArmadaIngester from an UpdateClient, a FeatureFlagsRepository and a Reader source. The
 * client and repository are resolved once per get() and fixed for that ingester. The Reader
 * provider is passed through unresolved, leaving it to the ingester to call get() on it at
 * whatever time it chooses.
 */
package com.stripe.readerupdate;

import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.core.hardware.Reader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArmadaIngester_Factory implements Factory<ArmadaIngester> {
    private final Provider<UpdateClient> updateClientProvider;
    private final Provider<Reader> readerProvider;
    private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

    /**
     * Only stores the three providers; building the factory does not create any dependency.
     */
    public ArmadaIngester_Factory(Provider<UpdateClient> updateClientProvider, Provider<Reader> readerProvider, Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
        this.updateClientProvider = updateClientProvider;
        this.readerProvider = readerProvider;
        this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    }

    @Override
    public ArmadaIngester get() {
        // Two providers are resolved here, but readerProvider is forwarded as is, matching the
        // constructor's Provider<Reader> parameter.
        return newInstance(updateClientProvider.get(), readerProvider, featureFlagsRepositoryProvider.get());
    }

    public static ArmadaIngester_Factory create(Provider<UpdateClient> updateClientProvider, Provider<Reader> readerProvider, Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
        return new ArmadaIngester_Factory(updateClientProvider, readerProvider, featureFlagsRepositoryProvider);
    }

    /**
     * Builds an ingester directly; the Reader must still be supplied as a Provider, not as a
     * Reader.
     */
    public static ArmadaIngester newInstance(UpdateClient updateClient, Provider<Reader> readerProvider, FeatureFlagsRepository featureFlagsRepository) {
        return new ArmadaIngester(updateClient, readerProvider, featureFlagsRepository);
    }
}
