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

  private final Provider<ConfigCache> configCacheProvider;

  private final Provider<ConfigDefaults> configDefaultsProvider;

  public ConfigAwareServiceFactory(ServiceModule component,
      Provider<ConfigService> configServiceProvider, Provider<ConfigCache> configCacheProvider,
      Provider<ConfigDefaults> configDefaultsProvider) {
    this.component = component;
    this.configServiceProvider = configServiceProvider;
    this.configCacheProvider = configCacheProvider;
    this.configDefaultsProvider = configDefaultsProvider;
  }

  public static ConfigAwareServiceFactory create(ServiceModule component,
      Provider<ConfigService> configServiceProvider, Provider<ConfigCache> configCacheProvider,
      Provider<ConfigDefaults> configDefaultsProvider) {
    return new ConfigAwareServiceFactory(component, configServiceProvider, configCacheProvider, configDefaultsProvider);
  }

  public static ConfigRepository provideConfigAwareService(ServiceModule component,
      ConfigService configService, ConfigCache configCache, ConfigDefaults configDefaults) {
    return Preconditions.checkNotNullFromProvides(component.provideConfigRepository(configService, configCache, configDefaults));
  }

  @Override
  public ConfigRepository get() {
    // Arguments are evaluated left to right: config service, then cache, then defaults. If one
    // provider throws, the later ones are skipped and the module is never called.
    return provideConfigAwareService(component, configServiceProvider.get(), configCacheProvider.get(), configDefaultsProvider.get());
  }
}
