/*
 * Supplies SimulatedUsbAdapter instances to Dagger from the same four provider types as the
 * simulated Bluetooth factory: a clock, a terminal status manager, an API client and application
 * information. Providers are stored at construction and called only in get(), which builds a new
 * adapter through newInstance each time.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.core.time.Clock;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.models.ApplicationInformation;

public final class SimulatedUsbAdapter_Factory implements dagger.internal.Factory<SimulatedUsbAdapter> {
  private final javax.inject.Provider<Clock> clockProvider;

  private final javax.inject.Provider<TerminalStatusManager> statusManagerProvider;

  private final javax.inject.Provider<ApiClient> apiClientProvider;

  /**
   * The fourth and last adapter argument; both call sites must pass it to match the four-parameter
   * constructor.
   */
  private final javax.inject.Provider<ApplicationInformation> applicationInformationProvider;

  public SimulatedUsbAdapter_Factory(javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<TerminalStatusManager> statusManagerProvider, javax.inject.Provider<ApiClient> apiClientProvider,
      javax.inject.Provider<ApplicationInformation> applicationInformationProvider) {
    this.clockProvider = clockProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.applicationInformationProvider = applicationInformationProvider;
  }

  public static SimulatedUsbAdapter_Factory create(javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<TerminalStatusManager> statusManagerProvider, javax.inject.Provider<ApiClient> apiClientProvider,
      javax.inject.Provider<ApplicationInformation> applicationInformationProvider) {
    return new SimulatedUsbAdapter_Factory(clockProvider, statusManagerProvider, apiClientProvider, applicationInformationProvider);
  }

  /**
   * A direct construction path for callers that hold resolved values; get() delegates here.
   */
  public static SimulatedUsbAdapter newInstance(Clock clock, TerminalStatusManager statusManager,
      ApiClient apiClient, ApplicationInformation applicationInformation) {
    return new SimulatedUsbAdapter(clock, statusManager, apiClient, applicationInformation);
  }

  @Override
  public SimulatedUsbAdapter get() {
    // Calls each provider once per call, in parameter order; a throwing provider stops
    // construction.
    return newInstance(clockProvider.get(), statusManagerProvider.get(), apiClientProvider.get(), applicationInformationProvider.get());
  }
}
