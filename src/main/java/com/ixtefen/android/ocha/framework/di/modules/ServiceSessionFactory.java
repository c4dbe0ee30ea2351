/*
 * Provides ServiceSession through ServiceModule2.provideServiceSession, which builds a
 * ServiceSessionImpl from a ShopHostAdapter, a DiskCache and a Gson. All three come from stored
 * providers at get time, so constructing the factory resolves nothing. The session it yields is
 * one of the inputs ShopRepositoryFactory takes.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import session.ServiceSession;
import shophost.ShopHostAdapter;
import cache.DiskCache;

public final class ServiceSessionFactory implements javax.inject.Provider<ServiceSession> {
  private final ServiceModule2 module;

  private final javax.inject.Provider<ShopHostAdapter> shopHostAdapterProvider;

  private final javax.inject.Provider<DiskCache> diskCacheProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public ServiceSessionFactory(ServiceModule2 module, javax.inject.Provider<ShopHostAdapter> shopHostAdapterProvider,
      javax.inject.Provider<DiskCache> diskCacheProvider, javax.inject.Provider<Gson> gsonProvider) {
    this.module = module;
    this.shopHostAdapterProvider = shopHostAdapterProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ServiceSessionFactory create(ServiceModule2 module,
      javax.inject.Provider<ShopHostAdapter> shopHostAdapterProvider, javax.inject.Provider<DiskCache> diskCacheProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new ServiceSessionFactory(module, shopHostAdapterProvider, diskCacheProvider, gsonProvider);
  }

  public static ServiceSession provideServiceSessionInstance(ServiceModule2 module,
      ShopHostAdapter shopHostAdapter, DiskCache diskCache, Gson gson) {
    // The module method returns a newly constructed ServiceSessionImpl, so this check does not
    // throw for it, and each call gives a separate session.
    return Preconditions.checkNotNullFromProvides(module.provideServiceSession(shopHostAdapter, diskCache, gson));
  }

  @Override
  public ServiceSession get() {
    return provideServiceSessionInstance(module, shopHostAdapterProvider.get(), diskCacheProvider.get(), gsonProvider.get());
  }
}
