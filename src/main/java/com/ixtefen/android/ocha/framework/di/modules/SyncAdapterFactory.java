package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import app.login.api.TokenStore;
import cache.DiskCache;
import dagger.internal.Preconditions;
import executor.PostExecutionThread;

/**
 * Supplies a TokenStore built from Gson, a DiskCache and a PostExecutionThread. Nothing is cached,
 * so each get() yields a new TokenStoreImpl.
 */
public final class SyncAdapterFactory implements je.a_2 {
  private final ServiceModule module;

  private final je.a_2<Gson> gsonProvider;

  private final je.a_2<DiskCache> diskCacheProvider;

  private final je.a_2<PostExecutionThread> threadProvider;

  public SyncAdapterFactory(ServiceModule module, je.a_2<Gson> gsonProvider,
      je.a_2<DiskCache> diskCacheProvider, je.a_2<PostExecutionThread> threadProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public TokenStore get() {
    return proxyProvideTokenStore(module, gsonProvider.get(), diskCacheProvider.get(), threadProvider.get());
  }

  public static SyncAdapterFactory create(ServiceModule module, je.a_2<Gson> gsonProvider,
      je.a_2<DiskCache> diskCacheProvider, je.a_2<PostExecutionThread> threadProvider) {
    return new SyncAdapterFactory(module, gsonProvider, diskCacheProvider, threadProvider);
  }

  public static TokenStore proxyProvideTokenStore(ServiceModule instance, Gson gson,
      DiskCache diskCache, PostExecutionThread thread) {
    // The module takes gson before diskCache, but its constructor call puts diskCache first. Both
    // signatures must stay in step when either one changes.
    return Preconditions.e(instance.provideGsonRepository(gson, diskCache, thread));
  }
}
