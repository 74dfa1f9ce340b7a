/*
 * Supplies JackRabbitApiRequestFactory objects to Dagger, built from application information
 * alone. The provider is kept and only queried inside get(), so each get() builds a new request
 * factory around whatever that provider returns at that moment.
 */
package com.stripe.stripeterminal.internal.common.api;

import com.stripe.stripeterminal.internal.models.ApplicationInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JackRabbitApiRequestFactory_Factory implements Factory<JackRabbitApiRequestFactory> {
  private final Provider<ApplicationInformation> appInfoProvider;

  public JackRabbitApiRequestFactory_Factory(Provider<ApplicationInformation> appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public JackRabbitApiRequestFactory get() {
    return newInstance(appInfoProvider.get());
  }

  public static JackRabbitApiRequestFactory_Factory create(
      Provider<ApplicationInformation> appInfoProvider) {
    return new JackRabbitApiRequestFactory_Factory(appInfoProvider);
  }

  /**
   * Used by get(), and also usable for direct construction when the ApplicationInformation is
   * already at hand.
   */
  public static JackRabbitApiRequestFactory newInstance(ApplicationInformation appInfo) {
    return new JackRabbitApiRequestFactory(appInfo);
  }
}
