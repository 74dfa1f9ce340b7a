/*
 * Dependency-injection factory for BbposManagementListener. It stores providers for the reader
 * status listener, the configuration listener and the reader management listener. get reads each
 * of them once per call and passes the three values to newInstance, which hands them to the
 * constructor in the same order. create and the public constructor both just build the factory.
 * newInstance lets a caller build the listener from values it already holds, without any provider.
 */
package com.stripe.core.bbpos;

import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.management.ReaderManagementListener;
import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposManagementListener_Factory implements Factory<BbposManagementListener> {
  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<ConfigurationListener> configurationListenerProvider;

  private final Provider<ReaderManagementListener> readerManagementListenerProvider;

  public BbposManagementListener_Factory(
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderManagementListener> readerManagementListenerProvider) {
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.configurationListenerProvider = configurationListenerProvider;
    this.readerManagementListenerProvider = readerManagementListenerProvider;
  }

  @Override
  public BbposManagementListener get() {
    // Arguments go status, configuration, management, matching newInstance and the constructor. If
    // any provider's get throws, the exception leaves this method before newInstance runs, so no
    // listener is built.
    return newInstance(readerStatusListenerProvider.get(), configurationListenerProvider.get(), readerManagementListenerProvider.get());
  }

  public static BbposManagementListener_Factory create(
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderManagementListener> readerManagementListenerProvider) {
    return new BbposManagementListener_Factory(readerStatusListenerProvider, configurationListenerProvider, readerManagementListenerProvider);
  }

  public static BbposManagementListener newInstance(ReaderStatusListener readerStatusListener,
      ConfigurationListener configurationListener,
      ReaderManagementListener readerManagementListener) {
    return new BbposManagementListener(readerStatusListener, configurationListener, readerManagementListener);
  }
}
