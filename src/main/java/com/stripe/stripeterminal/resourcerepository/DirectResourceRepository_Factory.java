/*
 * Supplies DirectResourceRepository objects to Dagger, wiring together an ApiClient, a
 * ChargeAttemptManager, a TerminalStatusManager and a TransactionRepository. Each is held as a
 * Provider and resolved only in get(), one value per provider per call. The four values are then
 * passed in that order to a new repository.
 */
package com.stripe.stripeterminal.resourcerepository;

import com.stripe.core.transaction.TransactionRepository;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.ChargeAttemptManager;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectResourceRepository_Factory implements Factory<DirectResourceRepository> {
  private final Provider<ApiClient> apiClientProvider;

  /**
   * Whether this repository shares its ChargeAttemptManager with other objects depends on this
   * provider's binding. The ChargeAttemptManager factory in this program constructs a new manager
   * on every get().
   */
  private final Provider<ChargeAttemptManager> chargeAttemptManagerProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  public DirectResourceRepository_Factory(Provider<ApiClient> apiClientProvider,
      Provider<ChargeAttemptManager> chargeAttemptManagerProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    this.apiClientProvider = apiClientProvider;
    this.chargeAttemptManagerProvider = chargeAttemptManagerProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public DirectResourceRepository get() {
    // No result is stored, so two get() calls yield two repositories, and each call queries all
    // four providers again.
    return newInstance(apiClientProvider.get(), chargeAttemptManagerProvider.get(), statusManagerProvider.get(), transactionRepositoryProvider.get());
  }

  public static DirectResourceRepository_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<ChargeAttemptManager> chargeAttemptManagerProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    return new DirectResourceRepository_Factory(apiClientProvider, chargeAttemptManagerProvider, statusManagerProvider, transactionRepositoryProvider);
  }

  /**
   * Builds the repository from already-resolved dependencies, bypassing the providers, for callers
   * that have them in hand.
   */
  public static DirectResourceRepository newInstance(ApiClient apiClient,
      ChargeAttemptManager chargeAttemptManager, TerminalStatusManager statusManager,
      TransactionRepository transactionRepository) {
    return new DirectResourceRepository(apiClient, chargeAttemptManager, statusManager, transactionRepository);
  }
}
