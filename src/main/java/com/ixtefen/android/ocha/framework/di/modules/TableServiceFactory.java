/*
 * Supplies the TableService Retrofit proxy from ServiceModule.provideTableService, using a
 * Retrofit taken from its provider.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.table.TableService;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class TableServiceFactory implements javax.inject.Provider {
  private final ServiceModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public TableServiceFactory(ServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TableService get() {
    // ServiceModule builds no repository for tables, so callers receive the proxy itself. Each
    // call asks Retrofit to create it again.
    return proxyProvideTableService(module, retrofitProvider.get());
  }

  public static TableServiceFactory create(ServiceModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new TableServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module method is turned into a NullPointerException by
   * checkNotNullFromProvides.
   */
  public static TableService proxyProvideTableService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideTableService(retrofit));
  }
}
