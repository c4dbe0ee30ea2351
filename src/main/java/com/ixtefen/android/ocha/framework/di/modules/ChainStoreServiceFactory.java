/*
 * Exposes ServiceModule.provideChainStoreService as a javax.inject.Provider, resolving the
 * Retrofit argument at each get rather than when the factory is created.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.chainstore.ChainStoreService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ChainStoreServiceFactory implements javax.inject.Provider<ChainStoreService> {
  private final ServiceModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public ChainStoreServiceFactory(ServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ChainStoreServiceFactory create(ServiceModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new ChainStoreServiceFactory(module, retrofitProvider);
  }

  public static ChainStoreService provideChainStoreService(ServiceModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException when the module returns null, so get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideChainStoreService(retrofit));
  }

  @Override
  public ChainStoreService get() {
    // Both the lookup and the module call run on each call; no ChainStoreService is kept in a
    // field.
    return provideChainStoreService(module, retrofitProvider.get());
  }
}
