/*
 * Provides CashDrawerService by passing a Retrofit, fetched from retrofitProvider on every get,
 * into ServiceModule.provideCashDrawerService; construction waits until get and nothing is cached.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.cashdrawer.CashDrawerService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class CashDrawerServiceFactory implements javax.inject.Provider<CashDrawerService> {
  private final ServiceModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public CashDrawerServiceFactory(ServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CashDrawerServiceFactory create(ServiceModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new CashDrawerServiceFactory(module, retrofitProvider);
  }

  public static CashDrawerService provideCashDrawerService(ServiceModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // static path and get follow one null rule.
    return Preconditions.checkNotNullFromProvides(instance.provideCashDrawerService(retrofit));
  }

  @Override
  public CashDrawerService get() {
    return provideCashDrawerService(module, retrofitProvider.get());
  }
}
