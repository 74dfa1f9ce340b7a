/*
 * Supplies SimulatedIpAdapter instances to Dagger from three providers (a clock, a terminal status
 * manager and an API client). They are resolved only inside get(), which builds a new adapter
 * through newInstance on every call. Unlike the simulated Bluetooth and USB factories, this one
 * takes no ApplicationInformation.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.core.time.Clock;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

public final class SimulatedIpAdapter_Factory implements dagger.internal.Factory<SimulatedIpAdapter> {
  private final javax.inject.Provider<Clock> clockProvider;

  private final javax.inject.Provider<TerminalStatusManager> statusManagerProvider;

  private final javax.inject.Provider<ApiClient> apiClientProvider;

  public SimulatedIpAdapter_Factory(javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<TerminalStatusManager> statusManagerProvider, javax.inject.Provider<ApiClient> apiClientProvider) {
    this.clockProvider = clockProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Only forwards to the constructor; no provider is touched here.
   */
  public static SimulatedIpAdapter_Factory create(javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<TerminalStatusManager> statusManagerProvider, javax.inject.Provider<ApiClient> apiClientProvider) {
    return new SimulatedIpAdapter_Factory(clockProvider, statusManagerProvider, apiClientProvider);
  }

  public static SimulatedIpAdapter newInstance(Clock clock, TerminalStatusManager statusManager,
      ApiClient apiClient) {
    return new SimulatedIpAdapter(clock, statusManager, apiClient);
  }

  @Override
  public SimulatedIpAdapter get() {
    // Resolves the clock first and the API client last. An exception from any provider aborts
    // construction before the adapter exists.
    return newInstance(clockProvider.get(), statusManagerProvider.get(), apiClientProvider.get());
  }
}
