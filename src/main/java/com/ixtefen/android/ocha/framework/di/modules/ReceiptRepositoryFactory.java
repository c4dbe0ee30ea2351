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

  private final javax.inject.Provider<CheckoutLocalRepository> printerProvider;

  private final javax.inject.Provider<CheckoutRemoteRepository> cacheProvider;

  /**
   * storeProvider yields the BatchExecutor, whatever its name suggests.
   */
  private final javax.inject.Provider<BatchExecutor> storeProvider;

  public ReceiptRepositoryFactory(ServiceModule module, javax.inject.Provider<CheckoutLocalRepository> printerProvider,
      javax.inject.Provider<CheckoutRemoteRepository> cacheProvider, javax.inject.Provider<BatchExecutor> storeProvider) {
    this.module = module;
    this.printerProvider = printerProvider;
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
  }

  public static ReceiptRepositoryFactory create(ServiceModule module,
      javax.inject.Provider<CheckoutLocalRepository> printerProvider, javax.inject.Provider<CheckoutRemoteRepository> cacheProvider,
      javax.inject.Provider<BatchExecutor> storeProvider) {
    return new ReceiptRepositoryFactory(module, printerProvider, cacheProvider, storeProvider);
  }

  public static CheckoutRepository provideReceiptRepository(ServiceModule instance, CheckoutLocalRepository printer,
      CheckoutRemoteRepository cache, BatchExecutor store) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutRepository(printer, cache, store));
  }

  @Override
  public CheckoutRepository get() {
    // Resolves local, remote and executor in the module method's parameter order on every call,
    // so no instance is kept here.
    return provideReceiptRepository(module, printerProvider.get(), cacheProvider.get(), storeProvider.get());
  }
}
