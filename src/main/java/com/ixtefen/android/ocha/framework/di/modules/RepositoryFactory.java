package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import cartdata.CartDataStore;
import dagger.internal.Preconditions;
import event.EventBus;
import network.NetworkRepository;
import settingstore.SettingStore;

/**
 * Supplies a NetworkRepository built from four provided dependencies. Nothing is cached, so every
 * get() produces a new NetworkRepositoryImpl through the module.
 */
public final class RepositoryFactory implements je.a_2 {
  private final ServiceModule module;

  private final je.a_2<CartDataStore> dataProvider;

  private final je.a_2<SettingStore> settingProvider;

  /**
   * Despite its name, this provider yields the EventBus passed as the third argument.
   */
  private final je.a_2<EventBus> configProvider;

  private final je.a_2<Gson> gsonProvider;

  public RepositoryFactory(ServiceModule module, je.a_2<CartDataStore> dataProvider,
      je.a_2<SettingStore> settingProvider, je.a_2<EventBus> configProvider,
      je.a_2<Gson> gsonProvider) {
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
      je.a_2<CartDataStore> dataProvider, je.a_2<SettingStore> settingProvider,
      je.a_2<EventBus> configProvider, je.a_2<Gson> gsonProvider) {
    return new RepositoryFactory(module, dataProvider, settingProvider, configProvider, gsonProvider);
  }

  public static NetworkRepository proxyProvideRepository(ServiceModule instance, CartDataStore data,
      SettingStore setting, EventBus config, Gson gson) {
    return Preconditions.e(instance.provideRepository(data, setting, config, gson));
  }
}
