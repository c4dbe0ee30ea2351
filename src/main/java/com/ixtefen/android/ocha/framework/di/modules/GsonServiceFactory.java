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
  private final ServiceModule2 component;

  private final Provider<DiskCache> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PostExecutionThread> configProvider;

  /**
   * Argument order is DiskCache, Gson, PostExecutionThread throughout. clientProvider yields the
   * DiskCache and configProvider the PostExecutionThread.
   */
  public GsonServiceFactory(ServiceModule2 component, Provider<DiskCache> clientProvider,
      Provider<Gson> gsonProvider, Provider<PostExecutionThread> configProvider) {
    this.component = component;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.configProvider = configProvider;
  }

  public static GsonServiceFactory create(ServiceModule2 component,
      Provider<DiskCache> clientProvider, Provider<Gson> gsonProvider,
      Provider<PostExecutionThread> configProvider) {
    return new GsonServiceFactory(component, clientProvider, gsonProvider, configProvider);
  }

  /**
   * The parameter named sharedPreferences holds the Gson instance.
   */
  public static TokenStore provideGsonService(ServiceModule2 component, DiskCache diskCache,
      Gson sharedPreferences, PostExecutionThread config) {
    return Preconditions.checkNotNullFromProvides(component.provideTokenStore(diskCache, sharedPreferences, config));
  }

  @Override
  public TokenStore get() {
    return provideGsonService(component, clientProvider.get(), gsonProvider.get(), configProvider.get());
  }
}
