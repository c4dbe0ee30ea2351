/*
 * Supplies a CartRepository built by ServiceModule.provideCartRepository from a CartStore and a
 * BatchExecutor, each drawn from its own provider on every request.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import cartstore.CartRepository;
import cartstore.CartStore;
import dagger.internal.Preconditions;
import executor.BatchExecutor;

public final class CartRepositoryFactory implements javax.inject.Provider {
  private final ServiceModule module;

  private final javax.inject.Provider<CartStore> storeProvider;

  private final javax.inject.Provider<BatchExecutor> executorProvider;

  public CartRepositoryFactory(ServiceModule module, javax.inject.Provider<CartStore> storeProvider,
      javax.inject.Provider<BatchExecutor> executorProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public CartRepository get() {
    // Arguments are evaluated left to right, so the store is fetched before the executor. Each
    // call yields a new CartRepository because the module method constructs one.
    return proxyProvideCartRepository(module, storeProvider.get(), executorProvider.get());
  }

  public static CartRepositoryFactory create(ServiceModule module,
      javax.inject.Provider<CartStore> storeProvider, javax.inject.Provider<BatchExecutor> executorProvider) {
    return new CartRepositoryFactory(module, storeProvider, executorProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException here, so
   * callers never receive null.
   */
  public static CartRepository proxyProvideCartRepository(ServiceModule instance, CartStore store,
      BatchExecutor executor) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartRepository(store, executor));
  }
}
