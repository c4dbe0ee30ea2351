package com.ixtefen.android.ocha.framework.di.modules;

import dagger.internal.Preconditions;
import receipt.ReceiptRepository;
import printer.Printer;
import shop.ReceiptCache;
import executor.BatchExecutor;

/**
 * Supplies a ReceiptRepository through ServiceModule.provideReceiptRepositoryImpl, from a printer,
 * a receipt cache and a batch executor.
 */
public final class ReceiptRepositoryFactory implements javax.inject.Provider<ReceiptRepository> {
  private final ServiceModule module;

  private final javax.inject.Provider<Printer> printerProvider;

  private final javax.inject.Provider<ReceiptCache> cacheProvider;

  /**
   * storeProvider yields the BatchExecutor, whatever its name suggests.
   */
  private final javax.inject.Provider<BatchExecutor> storeProvider;

  public ReceiptRepositoryFactory(ServiceModule module, javax.inject.Provider<Printer> printerProvider,
      javax.inject.Provider<ReceiptCache> cacheProvider, javax.inject.Provider<BatchExecutor> storeProvider) {
    this.module = module;
    this.printerProvider = printerProvider;
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
  }

  public static ReceiptRepositoryFactory create(ServiceModule module,
      javax.inject.Provider<Printer> printerProvider, javax.inject.Provider<ReceiptCache> cacheProvider,
      javax.inject.Provider<BatchExecutor> storeProvider) {
    return new ReceiptRepositoryFactory(module, printerProvider, cacheProvider, storeProvider);
  }

  public static ReceiptRepository provideReceiptRepository(ServiceModule instance, Printer printer,
      ReceiptCache cache, BatchExecutor store) {
    return Preconditions.checkNotNullFromProvides(instance.provideReceiptRepositoryImpl(printer, cache, store));
  }

  @Override
  public ReceiptRepository get() {
    // Resolves printer, cache and executor in the module method's parameter order on every call,
    // so no instance is kept here.
    return provideReceiptRepository(module, printerProvider.get(), cacheProvider.get(), storeProvider.get());
  }
}
