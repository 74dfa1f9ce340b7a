package com.stripe.core.bbpos;

import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.management.ReaderManagementListener;
import com.stripe.core.hardware.status.ReaderStatusListener;

import jc.d_2;

import pd.a_2;

/**
 * Builds BbposManagementListener from three providers, each read only inside get().
 */
public final class BbposManagementListener_Factory implements d_2<BbposManagementListener> {
  private final a_2<ReaderStatusListener> readerStatusListenerProvider;

  private final a_2<ConfigurationListener> configurationListenerProvider;

  private final a_2<ReaderManagementListener> readerManagementListenerProvider;

  public BbposManagementListener_Factory(
      a_2<ReaderStatusListener> readerStatusListenerProvider,
      a_2<ConfigurationListener> configurationListenerProvider,
      a_2<ReaderManagementListener> readerManagementListenerProvider) {
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.configurationListenerProvider = configurationListenerProvider;
    this.readerManagementListenerProvider = readerManagementListenerProvider;
  }

  /**
   * All three providers are read on every call, in constructor order: reader status,
   * configuration, then reader management. A new listener is built each time.
   */
  @Override
  public BbposManagementListener get() {
    return newInstance(readerStatusListenerProvider.get(), configurationListenerProvider.get(), readerManagementListenerProvider.get());
  }

  public static BbposManagementListener_Factory create(
      a_2<ReaderStatusListener> readerStatusListenerProvider,
      a_2<ConfigurationListener> configurationListenerProvider,
      a_2<ReaderManagementListener> readerManagementListenerProvider) {
    return new BbposManagementListener_Factory(readerStatusListenerProvider, configurationListenerProvider, readerManagementListenerProvider);
  }

  /**
   * Constructs the listener directly from already resolved listeners, with no providers involved.
   */
  public static BbposManagementListener newInstance(ReaderStatusListener readerStatusListener,
      ConfigurationListener configurationListener,
      ReaderManagementListener readerManagementListener) {
    return new BbposManagementListener(readerStatusListener, configurationListener, readerManagementListener);
  }
}
