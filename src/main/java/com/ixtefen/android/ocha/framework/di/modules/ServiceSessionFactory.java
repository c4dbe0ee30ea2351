package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import session.ServiceSession;
import sessiondata.ShopHostAdapter;
import cache.DiskCache;

/**
 * Supplies a ServiceSession from ServiceModule2. That module fills only the adapter, cache and
 * Gson and passes null for the rest.
 */
public final class ServiceSessionFactory implements je.a_2<ServiceSession> {
  private final ServiceModule2 module;

  /**
   * sessionProvider yields the ShopHostAdapter and clientProvider yields the DiskCache, despite
   * the field names.
   */
  private final je.a_2<ShopHostAdapter> sessionProvider;

  private final je.a_2<DiskCache> clientProvider;

  private final je.a_2<Gson> gsonProvider;

  public ServiceSessionFactory(ServiceModule2 module, je.a_2<ShopHostAdapter> sessionProvider,
      je.a_2<DiskCache> clientProvider, je.a_2<Gson> gsonProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ServiceSessionFactory create(ServiceModule2 module,
      je.a_2<ShopHostAdapter> sessionProvider, je.a_2<DiskCache> clientProvider,
      je.a_2<Gson> gsonProvider) {
    return new ServiceSessionFactory(module, sessionProvider, clientProvider, gsonProvider);
  }

  public static ServiceSession provideServiceSessionInstance(ServiceModule2 module,
      ShopHostAdapter shopHostAdapter, DiskCache diskCache, Gson gson) {
    return Preconditions.e(module.provideServiceSession(shopHostAdapter, diskCache, gson));
  }

  @Override
  public ServiceSession get() {
    // Resolves adapter, cache and Gson in provideServiceSession's parameter order on every call.
    return provideServiceSessionInstance(module, sessionProvider.get(), clientProvider.get(), gsonProvider.get());
  }
}
