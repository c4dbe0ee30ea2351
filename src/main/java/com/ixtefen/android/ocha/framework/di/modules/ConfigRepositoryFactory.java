/*
 * Supplies a TcpClientProxyService by passing an EventBus from its provider to
 * NetworkModule.provideTcpClientProxyService.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import dagger.internal.Preconditions;
import eventbus.EventBus;
import network.TcpClientProxyService;

public final class ConfigRepositoryFactory implements javax.inject.Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<EventBus> eventBusProvider;

  public ConfigRepositoryFactory(NetworkModule module, javax.inject.Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TcpClientProxyService get() {
    // Every call fetches an EventBus from the provider and calls the module method again. This
    // factory remembers nothing between calls.
    return proxyProvideTcpClientProxyService(module, eventBusProvider.get());
  }

  public static ConfigRepositoryFactory create(NetworkModule module,
      javax.inject.Provider<EventBus> eventBusProvider) {
    return new ConfigRepositoryFactory(module, eventBusProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
   * never hands out null.
   */
  public static TcpClientProxyService proxyProvideTcpClientProxyService(NetworkModule instance,
      EventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(instance.provideTcpClientProxyService(eventBus));
  }
}
