/*
 * Supplies a NetworkRepository by gathering a CartDataStore, a SettingStore, an EventBus and a
 * Gson from four providers and passing them to ServiceModule.provideNetworkRepository, which
 * builds a NetworkRepositoryImpl from them. The module and the providers are fixed at
 * construction, and get() does all the work.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import datastore.CartDataStore;
import dagger.internal.Preconditions;
import eventbus.EventBus;
import network.NetworkRepository;
import settingstore.SettingStore;

public final class RepositoryFactory implements javax.inject.Provider {
  private final ServiceModule module;

  private final javax.inject.Provider<CartDataStore> cartDataStoreProvider;

  private final javax.inject.Provider<SettingStore> settingStoreProvider;

  private final javax.inject.Provider<EventBus> eventBusProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public RepositoryFactory(ServiceModule module, javax.inject.Provider<CartDataStore> cartDataStoreProvider,
      javax.inject.Provider<SettingStore> settingStoreProvider, javax.inject.Provider<EventBus> eventBusProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.module = module;
    this.cartDataStoreProvider = cartDataStoreProvider;
    this.settingStoreProvider = settingStoreProvider;
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NetworkRepository get() {
    // Arguments are evaluated left to right, so the providers are asked in this order: cart data
    // store, setting store, event bus, Gson. If one of them throws, the later ones are not asked
    // and no repository is built.
    return proxyProvideRepository(module, cartDataStoreProvider.get(), settingStoreProvider.get(), eventBusProvider.get(), gsonProvider.get());
  }

  public static RepositoryFactory create(ServiceModule module,
      javax.inject.Provider<CartDataStore> cartDataStoreProvider, javax.inject.Provider<SettingStore> settingStoreProvider,
      javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<Gson> gsonProvider) {
    return new RepositoryFactory(module, cartDataStoreProvider, settingStoreProvider, eventBusProvider, gsonProvider);
  }

  /**
   * This is the static form of the same step, for callers that already hold all four dependencies.
   * The arguments are passed in the same order that provideNetworkRepository declares, and a null
   * result throws NullPointerException.
   */
  public static NetworkRepository proxyProvideRepository(ServiceModule instance, CartDataStore cartDataStore,
      SettingStore settingStore, EventBus eventBus, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkRepository(cartDataStore, settingStore, eventBus, gson));
  }
}
