/*
 * Supplies ApiRequestFactory objects to Dagger from four providers: an Android Context,
 * application information, a location handler and a terminal status manager. The providers are
 * stored at construction and not read until get(). Each get() then pulls one value from every
 * provider and passes them, in that fixed order, to a new ApiRequestFactory.
 */
package com.stripe.stripeterminal.internal.common.api;

import android.content.Context;

import com.stripe.stripeterminal.internal.common.LocationHandler;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.models.ApplicationInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRequestFactory_Factory implements Factory<ApiRequestFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationInformation> appInfoProvider;

  private final Provider<LocationHandler> locationHandlerProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  public ApiRequestFactory_Factory(Provider<Context> contextProvider,
      Provider<ApplicationInformation> appInfoProvider,
      Provider<LocationHandler> locationHandlerProvider,
      Provider<TerminalStatusManager> statusManagerProvider) {
    this.contextProvider = contextProvider;
    this.appInfoProvider = appInfoProvider;
    this.locationHandlerProvider = locationHandlerProvider;
    this.statusManagerProvider = statusManagerProvider;
  }

  @Override
  public ApiRequestFactory get() {
    // Providers are read in the same order as the constructor's parameters. This factory keeps no
    // result, so whether repeated get() calls share those dependencies depends only on each
    // provider's own binding.
    return newInstance(contextProvider.get(), appInfoProvider.get(), locationHandlerProvider.get(), statusManagerProvider.get());
  }

  public static ApiRequestFactory_Factory create(Provider<Context> contextProvider,
      Provider<ApplicationInformation> appInfoProvider,
      Provider<LocationHandler> locationHandlerProvider,
      Provider<TerminalStatusManager> statusManagerProvider) {
    return new ApiRequestFactory_Factory(contextProvider, appInfoProvider, locationHandlerProvider, statusManagerProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build an ApiRequestFactory directly,
   * without going through any provider.
   */
  public static ApiRequestFactory newInstance(Context context, ApplicationInformation appInfo,
      LocationHandler locationHandler, TerminalStatusManager statusManager) {
    return new ApiRequestFactory(context, appInfo, locationHandler, statusManager);
  }
}
