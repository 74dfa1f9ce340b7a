/*
 * Supplies SimulatedBluetoothAdapter instances to Dagger from four providers: a clock, a terminal
 * status manager, an API client and application information. The constructor and create() only
 * store the providers. get() resolves all four in that order and builds a new adapter through
 * newInstance each time it is called.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.core.time.Clock;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.models.ApplicationInformation;

public final class SimulatedBluetoothAdapter_Factory implements dagger.internal.Factory<SimulatedBluetoothAdapter> {
  private final javax.inject.Provider<Clock> clockProvider;

  private final javax.inject.Provider<TerminalStatusManager> statusManagerProvider;

  private final javax.inject.Provider<ApiClient> apiClientProvider;

  private final javax.inject.Provider<ApplicationInformation> applicationInformationProvider;

  /**
   * There are no null checks here, so a null provider fails only when get() calls it.
   */
  public SimulatedBluetoothAdapter_Factory(javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<TerminalStatusManager> statusManagerProvider, javax.inject.Provider<ApiClient> apiClientProvider,
      javax.inject.Provider<ApplicationInformation> applicationInformationProvider) {
    this.clockProvider = clockProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.applicationInformationProvider = applicationInformationProvider;
  }

  public static SimulatedBluetoothAdapter_Factory create(javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<TerminalStatusManager> statusManagerProvider, javax.inject.Provider<ApiClient> apiClientProvider,
      javax.inject.Provider<ApplicationInformation> applicationInformationProvider) {
    return new SimulatedBluetoothAdapter_Factory(clockProvider, statusManagerProvider, apiClientProvider, applicationInformationProvider);
  }

  /**
   * Usable without providers when the four values are already at hand. get() also goes through
   * here, so both paths construct the adapter the same way.
   */
  public static SimulatedBluetoothAdapter newInstance(Clock clock,
      TerminalStatusManager statusManager, ApiClient apiClient,
      ApplicationInformation applicationInformation) {
    return new SimulatedBluetoothAdapter(clock, statusManager, apiClient, applicationInformation);
  }

  @Override
  public SimulatedBluetoothAdapter get() {
    // Providers are called left to right; if one throws, the rest are skipped and no adapter is
    // returned.
    return newInstance(clockProvider.get(), statusManagerProvider.get(), apiClientProvider.get(), applicationInformationProvider.get());
  }
}
