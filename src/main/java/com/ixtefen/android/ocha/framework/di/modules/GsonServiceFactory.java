/*
 * Adapts ServiceModule2.provideTokenStore to the Provider interface. get() pulls a DiskCache, a
 * Gson and a PostExecutionThread from the stored providers, and the static provideGsonService
 * passes them to the module. The module result is checked for null before it is returned. No
 * TokenStore is kept between calls.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import cache.DiskCache;
import dagger.internal.Preconditions;
import executor.PostExecutionThread;
import javax.inject.Provider;
import app.login.api.TokenStore;

/**
 * Supplies a TokenStore, built by ServiceModule2.provideTokenStore from a DiskCache, a Gson
 * and a PostExecutionThread.
 */
public final class GsonServiceFactory implements Provider {
  /**
   * The module here is ServiceModule2, whose provideTokenStore does the building.
   */
  private final ServiceModule2 component;

  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Argument order is DiskCache, Gson, PostExecutionThread throughout.
   */
  public GsonServiceFactory(ServiceModule2 component, Provider<DiskCache> diskCacheProvider,
      Provider<Gson> gsonProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.component = component;
    this.diskCacheProvider = diskCacheProvider;
    this.gsonProvider = gsonProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static GsonServiceFactory create(ServiceModule2 component,
      Provider<DiskCache> diskCacheProvider, Provider<Gson> gsonProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GsonServiceFactory(component, diskCacheProvider, gsonProvider, postExecutionThreadProvider);
  }

  /**
   * Callers that already hold all three values can use this without a factory;
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static TokenStore provideGsonService(ServiceModule2 component, DiskCache diskCache,
      Gson gson, PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNullFromProvides(component.provideTokenStore(diskCache, gson, postExecutionThread));
  }

  /**
   * Java evaluates the arguments left to right, so the disk cache is requested first. If any
   * provider throws, the ones after it are not called and no TokenStore is built.
   */
  @Override
  public TokenStore get() {
    return provideGsonService(component, diskCacheProvider.get(), gsonProvider.get(), postExecutionThreadProvider.get());
  }
}
