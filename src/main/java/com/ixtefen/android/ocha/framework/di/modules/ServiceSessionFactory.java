package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import session.ServiceSession;
import shophost.ShopHostAdapter;
import cache.DiskCache;

/**
 * Supplies a ServiceSession from ServiceModule2. That module fills only the adapter, cache and
 * Gson and passes null for the rest.
 */
public final class ServiceSessionFactory implements javax.inject.Provider<ServiceSession> {
  private final ServiceModule2 module;

  /**
   * sessionProvider yields the ShopHostAdapter and clientProvider yields the DiskCache, despite
   * the field names.
   */
  private final javax.inject.Provider<ShopHostAdapter> sessionProvider;

  private final javax.inject.Provider<DiskCache> clientProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public ServiceSessionFactory(ServiceModule2 module, javax.inject.Provider<ShopHostAdapter> sessionProvider,
      javax.inject.Provider<DiskCache> clientProvider, javax.inject.Provider<Gson> gsonProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ServiceSessionFactory create(ServiceModule2 module,
      javax.inject.Provider<ShopHostAdapter> sessionProvider, javax.inject.Provider<DiskCache> clientProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new ServiceSessionFactory(module, sessionProvider, clientProvider, gsonProvider);
  }

  public static ServiceSession provideServiceSessionInstance(ServiceModule2 module,
      ShopHostAdapter shopHostAdapter, DiskCache diskCache, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.provideServiceSession(shopHostAdapter, diskCache, gson));
  }

  @Override
  public ServiceSession get() {
    // Resolves adapter, cache and Gson in provideServiceSession's parameter order on every call.
    return provideServiceSessionInstance(module, sessionProvider.get(), clientProvider.get(), gsonProvider.get());
  }
}
