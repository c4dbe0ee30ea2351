package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.table.TableService;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Supplies TableService as the Retrofit interface itself, with no repository wrapper. Each get()
 * calls retrofit.create again on the freshly provided Retrofit.
 */
public final class TableServiceFactory implements je.a_2 {
  private final ServiceModule module;

  private final je.a_2<Retrofit> retrofitProvider;

  public TableServiceFactory(ServiceModule module, je.a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TableService get() {
    return proxyProvideTableService(module, retrofitProvider.get());
  }

  public static TableServiceFactory create(ServiceModule module,
      je.a_2<Retrofit> retrofitProvider) {
    return new TableServiceFactory(module, retrofitProvider);
  }

  public static TableService proxyProvideTableService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.e(instance.provideTableService(retrofit));
  }
}
