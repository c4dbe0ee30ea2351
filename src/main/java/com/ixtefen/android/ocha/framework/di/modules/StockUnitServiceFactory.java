package com.ixtefen.android.ocha.framework.di.modules;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import stockunit.StockUnitRepository;

/**
 * Supplies a StockUnitRepository rather than a bare service. ServiceModule creates the
 * StockUnitService from Retrofit and wraps it in one step on every get().
 */
public final class StockUnitServiceFactory implements je.a_2 {
  private final ServiceModule module;

  private final je.a_2<Retrofit> retrofitProvider;

  public StockUnitServiceFactory(ServiceModule module, je.a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StockUnitRepository get() {
    return proxyProvideStockUnitService(module, retrofitProvider.get());
  }

  public static StockUnitServiceFactory create(ServiceModule module,
      je.a_2<Retrofit> retrofitProvider) {
    return new StockUnitServiceFactory(module, retrofitProvider);
  }

  public static StockUnitRepository proxyProvideStockUnitService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.e(instance.provideStockUnitRepository(retrofit));
  }
}
