/*
 * Supplies ShopRepository through ServiceModule2.provideShopRepository, which constructs a
 * ShopRepositoryImpl from a DiskCache, a Gson, a SettingRepository and a ServiceSession. The four
 * providers are captured at construction and resolved only in get, in the order the module method
 * takes them.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import shop.ShopRepository;
import setting.SettingRepository;
import session.ServiceSession;
import cache.DiskCache;

public final class ShopRepositoryFactory implements javax.inject.Provider<ShopRepository> {
  private final ServiceModule2 module;

  private final javax.inject.Provider<DiskCache> diskCacheProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<SettingRepository> settingRepositoryProvider;

  private final javax.inject.Provider<ServiceSession> sessionProvider;

  /**
   * Field and parameter order match provideShopRepository's argument order, which keeps the wiring
   * in get easy to check against the module.
   */
  public ShopRepositoryFactory(ServiceModule2 module, javax.inject.Provider<DiskCache> diskCacheProvider,
      javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<SettingRepository> settingRepositoryProvider,
      javax.inject.Provider<ServiceSession> sessionProvider) {
    this.module = module;
    this.diskCacheProvider = diskCacheProvider;
    this.gsonProvider = gsonProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ShopRepositoryFactory create(ServiceModule2 module,
      javax.inject.Provider<DiskCache> diskCacheProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<SettingRepository> settingRepositoryProvider, javax.inject.Provider<ServiceSession> sessionProvider) {
    return new ShopRepositoryFactory(module, diskCacheProvider, gsonProvider, settingRepositoryProvider, sessionProvider);
  }

  public static ShopRepository provideShopRepositoryInstance(ServiceModule2 module,
      DiskCache cache, Gson gson, SettingRepository settingRepository,
      ServiceSession serviceSession) {
    // The result of the module call passes through Preconditions.checkNotNullFromProvides before
    // it is returned.
    return Preconditions.checkNotNullFromProvides(module.provideShopRepository(cache, gson, settingRepository, serviceSession));
  }

  @Override
  public ShopRepository get() {
    // Each get resolves all four dependencies again and the module constructs a fresh
    // ShopRepositoryImpl, so two gets return two distinct repositories unless a caller wraps this
    // provider to share one.
    return provideShopRepositoryInstance(module, diskCacheProvider.get(), gsonProvider.get(), settingRepositoryProvider.get(), sessionProvider.get());
  }
}
