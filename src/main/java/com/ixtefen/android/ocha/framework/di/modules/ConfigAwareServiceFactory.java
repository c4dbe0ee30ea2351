package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.config.ConfigService;

import configcache.ConfigCache;
import config.ConfigRepository;
import config.ConfigDefaults;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ConfigRepository that ServiceModule builds from a ConfigService, a ConfigCache
 * and the ConfigDefaults.
 */
public final class ConfigAwareServiceFactory implements Provider {
  private final ServiceModule component;

  private final Provider<ConfigService> configServiceProvider;

  private final Provider<ConfigCache> contextProvider;

  private final Provider<ConfigDefaults> sessionProvider;

  public ConfigAwareServiceFactory(ServiceModule component,
      Provider<ConfigService> configServiceProvider, Provider<ConfigCache> contextProvider,
      Provider<ConfigDefaults> sessionProvider) {
    this.component = component;
    this.configServiceProvider = configServiceProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ConfigAwareServiceFactory create(ServiceModule component,
      Provider<ConfigService> configServiceProvider, Provider<ConfigCache> contextProvider,
      Provider<ConfigDefaults> sessionProvider) {
    return new ConfigAwareServiceFactory(component, configServiceProvider, contextProvider, sessionProvider);
  }

  public static ConfigRepository provideConfigAwareService(ServiceModule component,
      ConfigService configService, ConfigCache context, ConfigDefaults session) {
    return Preconditions.checkNotNullFromProvides(component.provideConfigRepository(configService, context, session));
  }

  @Override
  public ConfigRepository get() {
    // Arguments are evaluated left to right: config service, then cache, then defaults. If one
    // provider throws, the later ones are skipped and the module is never called.
    return provideConfigAwareService(component, configServiceProvider.get(), contextProvider.get(), sessionProvider.get());
  }
}
