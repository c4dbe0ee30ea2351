package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import datastore.CartDataStore;
import dagger.internal.Preconditions;
import eventbus.EventBus;
import network.NetworkRepository;
import settingstore.SettingStore;

/**
 * Supplies a NetworkRepository built from four provided dependencies. Nothing is cached, so every
 * get() produces a new NetworkRepositoryImpl through the module.
 */
public final class RepositoryFactory implements javax.inject.Provider {
  private final ServiceModule module;

  private final javax.inject.Provider<CartDataStore> dataProvider;

  private final javax.inject.Provider<SettingStore> settingProvider;

  /**
   * Despite its name, this provider yields the EventBus passed as the third argument.
   */
  private final javax.inject.Provider<EventBus> configProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public RepositoryFactory(ServiceModule module, javax.inject.Provider<CartDataStore> dataProvider,
      javax.inject.Provider<SettingStore> settingProvider, javax.inject.Provider<EventBus> configProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.settingProvider = settingProvider;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NetworkRepository get() {
    // Providers are resolved left to right, cart data first and Gson last. That order only matters
    // if creating one of them has side effects.
    return proxyProvideRepository(module, dataProvider.get(), settingProvider.get(), configProvider.get(), gsonProvider.get());
  }

  public static RepositoryFactory create(ServiceModule module,
      javax.inject.Provider<CartDataStore> dataProvider, javax.inject.Provider<SettingStore> settingProvider,
      javax.inject.Provider<EventBus> configProvider, javax.inject.Provider<Gson> gsonProvider) {
    return new RepositoryFactory(module, dataProvider, settingProvider, configProvider, gsonProvider);
  }

  public static NetworkRepository proxyProvideRepository(ServiceModule instance, CartDataStore data,
      SettingStore setting, EventBus config, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkRepository(data, setting, config, gson));
  }
}
