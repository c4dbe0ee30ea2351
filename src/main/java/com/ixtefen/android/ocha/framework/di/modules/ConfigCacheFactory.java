package com.ixtefen.android.ocha.framework.di.modules;

import android.app.Application;

import com.ixtefen.android.ocha.framework.service.config.ConfigService;

import configstore.HamsterConfigDataStore;
import dagger.internal.Preconditions;

/**
 * Supplies HamsterConfigDataStore from ServiceModule2, which builds a ConfigDataStore from the
 * ConfigService and the application context.
 */
public final class ConfigCacheFactory implements je.a_2<HamsterConfigDataStore> {
  private final ServiceModule2 module;

  private final je.a_2<ConfigService> serviceProvider;

  private final je.a_2<Application> applicationProvider;

  public ConfigCacheFactory(ServiceModule2 module, je.a_2<ConfigService> serviceProvider,
      je.a_2<Application> applicationProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static ConfigCacheFactory create(ServiceModule2 module,
      je.a_2<ConfigService> serviceProvider, je.a_2<Application> applicationProvider) {
    return new ConfigCacheFactory(module, serviceProvider, applicationProvider);
  }

  public static HamsterConfigDataStore provideConfigCacheInstance(ServiceModule2 module,
      ConfigService service, Application application) {
    return Preconditions.e(module.provideConfigCache(service, application));
  }

  @Override
  public HamsterConfigDataStore get() {
    // Resolves the ConfigService before the Application, matching the parameter order of
    // provideConfigCache.
    return provideConfigCacheInstance(module, serviceProvider.get(), applicationProvider.get());
  }
}
