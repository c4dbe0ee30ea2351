package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import shop.ShopRepository;
import setting.SettingRepository;
import session.ServiceSession;
import cache.DiskCache;

/**
 * Takes ServiceModule2, not ServiceModule, because provideShopRepository is declared there.
 */
public final class ShopRepositoryFactory implements javax.inject.Provider<ShopRepository> {
  private final ServiceModule2 module;

  /**
   * clientProvider yields the DiskCache and cartProvider yields the SettingRepository, whatever
   * the field names suggest.
   */
  private final javax.inject.Provider<DiskCache> clientProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<SettingRepository> cartProvider;

  private final javax.inject.Provider<ServiceSession> sessionProvider;

  public ShopRepositoryFactory(ServiceModule2 module, javax.inject.Provider<DiskCache> clientProvider,
      javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<SettingRepository> cartProvider,
      javax.inject.Provider<ServiceSession> sessionProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.cartProvider = cartProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ShopRepositoryFactory create(ServiceModule2 module,
      javax.inject.Provider<DiskCache> clientProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<SettingRepository> cartProvider, javax.inject.Provider<ServiceSession> sessionProvider) {
    return new ShopRepositoryFactory(module, clientProvider, gsonProvider, cartProvider, sessionProvider);
  }

  public static ShopRepository provideShopRepositoryInstance(ServiceModule2 module,
      DiskCache cache, Gson gson, SettingRepository cartRepository,
      ServiceSession serviceSession) {
    // The result of the module call passes through Preconditions.e before it is returned.
    return Preconditions.checkNotNullFromProvides(module.provideShopRepository(cache, gson, cartRepository, serviceSession));
  }

  @Override
  public ShopRepository get() {
    // Providers are resolved in provideShopRepository's parameter order: cache, Gson, setting
    // repository, session.
    return provideShopRepositoryInstance(module, clientProvider.get(), gsonProvider.get(), cartProvider.get(), sessionProvider.get());
  }
}
