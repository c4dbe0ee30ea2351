/*
 * get() gathers a DiskCache and then a Gson from the stored providers and passes both to the
 * static provideServiceGson. That method asks the module for the repository and rejects a null
 * result.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import cache.DiskCache;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import sync.SyncRepository;

/**
 * Supplies SyncRepository through ServiceModule2.provideSyncRepository.
 */
public final class ServiceGsonFactory implements Provider {
  /**
   * The module here is ServiceModule2.
   */
  private final ServiceModule2 component;

  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<Gson> gsonProvider;

  public ServiceGsonFactory(ServiceModule2 component, Provider<DiskCache> diskCacheProvider,
      Provider<Gson> gsonProvider) {
    this.component = component;
    this.diskCacheProvider = diskCacheProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ServiceGsonFactory create(ServiceModule2 component,
      Provider<DiskCache> diskCacheProvider, Provider<Gson> gsonProvider) {
    return new ServiceGsonFactory(component, diskCacheProvider, gsonProvider);
  }

  /**
   * Callers holding both values can skip the factory; checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static SyncRepository provideServiceGson(ServiceModule2 component, DiskCache diskCache,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(component.provideSyncRepository(diskCache, gson));
  }

  /**
   * Arguments are evaluated left to right, so if the DiskCache provider throws, the Gson provider
   * is not asked and the module is not called.
   */
  @Override
  public SyncRepository get() {
    return provideServiceGson(component, diskCacheProvider.get(), gsonProvider.get());
  }
}
