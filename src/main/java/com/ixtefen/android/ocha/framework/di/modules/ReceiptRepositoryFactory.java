/*
 * Defers building a CheckoutRepository until get: the module and three providers are captured at
 * construction, and each get resolves the local repository, the remote repository and the batch
 * executor, passes them to ServiceModule.provideCheckoutRepository and returns its checked result.
 * No repository is kept between calls, so reuse of one instance depends on the module or on
 * whatever wraps this provider.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import dagger.internal.Preconditions;
import checkout.CheckoutRepository;
import checkoutlocal.CheckoutLocalRepository;
import checkoutremote.CheckoutRemoteRepository;
import executor.BatchExecutor;

/**
 * Supplies a CheckoutRepository through ServiceModule.provideCheckoutRepository, from the local
 * and remote checkout repositories and a batch executor.
 */
public final class ReceiptRepositoryFactory implements javax.inject.Provider<CheckoutRepository> {
  private final ServiceModule module;

  private final javax.inject.Provider<CheckoutLocalRepository> localRepositoryProvider;

  private final javax.inject.Provider<CheckoutRemoteRepository> remoteRepositoryProvider;

  private final javax.inject.Provider<BatchExecutor> batchExecutorProvider;

  /**
   * Only assigns fields; none of the three providers is called here, so creating the factory does
   * not build the repositories or the executor.
   */
  public ReceiptRepositoryFactory(ServiceModule module, javax.inject.Provider<CheckoutLocalRepository> localRepositoryProvider,
      javax.inject.Provider<CheckoutRemoteRepository> remoteRepositoryProvider, javax.inject.Provider<BatchExecutor> batchExecutorProvider) {
    this.module = module;
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.batchExecutorProvider = batchExecutorProvider;
  }

  public static ReceiptRepositoryFactory create(ServiceModule module,
      javax.inject.Provider<CheckoutLocalRepository> localRepositoryProvider, javax.inject.Provider<CheckoutRemoteRepository> remoteRepositoryProvider,
      javax.inject.Provider<BatchExecutor> batchExecutorProvider) {
    return new ReceiptRepositoryFactory(module, localRepositoryProvider, remoteRepositoryProvider, batchExecutorProvider);
  }

  public static CheckoutRepository provideReceiptRepository(ServiceModule instance, CheckoutLocalRepository localRepository,
      CheckoutRemoteRepository remoteRepository, BatchExecutor batchExecutor) {
    // A null from provideCheckoutRepository is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutRepository(localRepository, remoteRepository, batchExecutor));
  }

  @Override
  public CheckoutRepository get() {
    // Resolves local, remote and executor in the module method's parameter order on every call,
    // so no instance is kept here.
    return provideReceiptRepository(module, localRepositoryProvider.get(), remoteRepositoryProvider.get(), batchExecutorProvider.get());
  }
}
