package com.ixtefen.android.ocha.framework.di.modules;

import dagger.internal.Preconditions;
import event.EventBus;
import network.TcpClientProxyService;

/**
 * Supplies a TcpClientProxyService that NetworkModule builds from the EventBus. Each get() fetches
 * the bus again and calls the module, keeping nothing between calls.
 */
public final class ConfigRepositoryFactory implements je.a_2 {
  private final NetworkModule module;

  private final je.a_2<EventBus> eventBusProvider;

  public ConfigRepositoryFactory(NetworkModule module, je.a_2<EventBus> eventBusProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TcpClientProxyService get() {
    return proxyProvideTcpClientProxyService(module, eventBusProvider.get());
  }

  public static ConfigRepositoryFactory create(NetworkModule module,
      je.a_2<EventBus> eventBusProvider) {
    return new ConfigRepositoryFactory(module, eventBusProvider);
  }

  public static TcpClientProxyService proxyProvideTcpClientProxyService(NetworkModule instance,
      EventBus eventBus) {
    return Preconditions.e(instance.provideTcpClientProxyService(eventBus));
  }
}
