/*
 * Supplies a StockUnitRepository, not a service proxy, by passing a Retrofit from its provider to
 * ServiceModule.provideStockUnitRepository.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import stockunit.StockUnitRepository;

public final class StockUnitServiceFactory implements javax.inject.Provider {
  private final ServiceModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public StockUnitServiceFactory(ServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StockUnitRepository get() {
    // provideStockUnitRepository creates the proxy and the repository together, so each get() call
    // yields a new repository around its own proxy.
    return proxyProvideStockUnitService(module, retrofitProvider.get());
  }

  public static StockUnitServiceFactory create(ServiceModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new StockUnitServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module method makes checkNotNullFromProvides throw NullPointerException.
   */
  public static StockUnitRepository proxyProvideStockUnitService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideStockUnitRepository(retrofit));
  }
}
