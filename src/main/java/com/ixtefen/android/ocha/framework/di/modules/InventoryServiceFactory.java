/*
 * Supplies the InventoryService Retrofit proxy by passing a Retrofit from its provider to
 * ServiceModule.provideInventoryService.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.inventory.InventoryService;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class InventoryServiceFactory implements javax.inject.Provider {
  private final ServiceModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public InventoryServiceFactory(ServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InventoryService get() {
    // Each call runs retrofit.create again inside the module method, so repeated calls each yield
    // the result of a separate create call.
    return proxyProvideInventoryService(module, retrofitProvider.get());
  }

  public static InventoryServiceFactory create(ServiceModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new InventoryServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from provideInventoryService becomes a NullPointerException through
   * checkNotNullFromProvides instead of reaching the caller.
   */
  public static InventoryService proxyProvideInventoryService(ServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideInventoryService(retrofit));
  }
}
