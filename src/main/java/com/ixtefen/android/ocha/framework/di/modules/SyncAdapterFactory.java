/*
 * Supplies a TokenStore by collecting a Gson, a DiskCache and a PostExecutionThread from three
 * providers and passing them to ServiceModule.provideTokenStore, which builds a TokenStoreImpl.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import app.login.api.TokenStore;
import cache.DiskCache;
import dagger.internal.Preconditions;
import executor.PostExecutionThread;

public final class SyncAdapterFactory implements javax.inject.Provider {
  private final ServiceModule module;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<DiskCache> diskCacheProvider;

  private final javax.inject.Provider<PostExecutionThread> threadProvider;

  public SyncAdapterFactory(ServiceModule module, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<DiskCache> diskCacheProvider, javax.inject.Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public TokenStore get() {
    // Arguments are evaluated left to right, so the providers are asked in this order: Gson, disk
    // cache, thread. Each call builds a new TokenStoreImpl, because the module method uses new.
    return proxyProvideTokenStore(module, gsonProvider.get(), diskCacheProvider.get(), threadProvider.get());
  }

  public static SyncAdapterFactory create(ServiceModule module, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<DiskCache> diskCacheProvider, javax.inject.Provider<PostExecutionThread> threadProvider) {
    return new SyncAdapterFactory(module, gsonProvider, diskCacheProvider, threadProvider);
  }

  /**
   * The parameter order here, Gson then DiskCache, matches provideTokenStore, which reorders them
   * to DiskCache then Gson for the TokenStoreImpl constructor. A null result throws
   * NullPointerException.
   */
  public static TokenStore proxyProvideTokenStore(ServiceModule instance, Gson gson,
      DiskCache diskCache, PostExecutionThread thread) {
    return Preconditions.checkNotNullFromProvides(instance.provideTokenStore(gson, diskCache, thread));
  }
}
