/*
 * Implements CrpcClient.BaseUrlProvider for two modules in one class, choosing which module's URL
 * resolver to call from an index fixed at construction.
 */
package com.stripe.core.client.dagger;

import com.stripe.core.crpcclient.CrpcClient;
import com.stripe.core.environment.EnvironmentProvider;

public final class ModuleBaseUrlProvider implements CrpcClient.BaseUrlProvider {
    public final int providerIndex;
    public final EnvironmentProvider environmentProvider;

    public ModuleBaseUrlProvider(EnvironmentProvider environmentProvider, int i) {
        this.providerIndex = i;
        this.environmentProvider = environmentProvider;
    }

    @Override // com.stripe.core.crpcclient.CrpcClient.BaseUrlProvider
    public final String getBaseUrl() {
        // 0 selects the Armada URL, any other index the Warden URL
        switch (this.providerIndex) {
            case 0:
                return ArmadaModule.resolveArmadaUrl(this.environmentProvider);
            default:
                return WardenModule.resolveWardenUrl(this.environmentProvider);
        }
    }
}
