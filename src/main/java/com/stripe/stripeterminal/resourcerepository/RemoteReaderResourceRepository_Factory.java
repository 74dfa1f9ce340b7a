/*
 * Supplies RemoteReaderResourceRepository objects to Dagger from a ProxyRemoteReaderController
 * provider and a TerminalStatusManager provider. Construction only stores the two providers. get()
 * resolves each provider once per call and passes the controller first and the status manager
 * second to a new repository.
 */
package com.stripe.stripeterminal.resourcerepository;

import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.remotereadercontrollers.ProxyRemoteReaderController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteReaderResourceRepository_Factory implements Factory<RemoteReaderResourceRepository> {
  private final Provider<ProxyRemoteReaderController> proxyReaderControllerProvider;

  private final Provider<TerminalStatusManager> terminalStatusManagerProvider;

  public RemoteReaderResourceRepository_Factory(
      Provider<ProxyRemoteReaderController> proxyReaderControllerProvider,
      Provider<TerminalStatusManager> terminalStatusManagerProvider) {
    this.proxyReaderControllerProvider = proxyReaderControllerProvider;
    this.terminalStatusManagerProvider = terminalStatusManagerProvider;
  }

  @Override
  public RemoteReaderResourceRepository get() {
    // Nothing is cached, so every get() returns a distinct repository. The controller and status
    // manager it receives are shared only if their providers return shared instances.
    return newInstance(proxyReaderControllerProvider.get(), terminalStatusManagerProvider.get());
  }

  public static RemoteReaderResourceRepository_Factory create(
      Provider<ProxyRemoteReaderController> proxyReaderControllerProvider,
      Provider<TerminalStatusManager> terminalStatusManagerProvider) {
    return new RemoteReaderResourceRepository_Factory(proxyReaderControllerProvider, terminalStatusManagerProvider);
  }

  /**
   * Builds the same repository as get() but takes ready values, so no provider is touched.
   */
  public static RemoteReaderResourceRepository newInstance(
      ProxyRemoteReaderController proxyReaderController,
      TerminalStatusManager terminalStatusManager) {
    return new RemoteReaderResourceRepository(proxyReaderController, terminalStatusManager);
  }
}
