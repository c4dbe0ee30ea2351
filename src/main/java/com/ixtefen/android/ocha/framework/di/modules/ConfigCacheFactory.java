/*
 * Supplies a HamsterConfigDataStore from ServiceModule2.provideHamsterConfigDataStore, which wraps
 * a ConfigService and the application's context in a ConfigDataStore. Unlike most factories here
 * it holds two providers, and both are resolved on every get.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import android.app.Application;

import com.ixtefen.android.ocha.framework.service.config.ConfigService;

import configstore.HamsterConfigDataStore;
import dagger.internal.Preconditions;

public final class ConfigCacheFactory implements javax.inject.Provider<HamsterConfigDataStore> {
  private final ServiceModule2 module;

  private final javax.inject.Provider<ConfigService> serviceProvider;

  /**
   * The Application is used only for its application context, which is what ConfigDataStore
   * receives.
   */
  private final javax.inject.Provider<Application> applicationProvider;

  public ConfigCacheFactory(ServiceModule2 module, javax.inject.Provider<ConfigService> serviceProvider,
      javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static ConfigCacheFactory create(ServiceModule2 module,
      javax.inject.Provider<ConfigService> serviceProvider, javax.inject.Provider<Application> applicationProvider) {
    return new ConfigCacheFactory(module, serviceProvider, applicationProvider);
  }

  public static HamsterConfigDataStore provideConfigCacheInstance(ServiceModule2 module,
      ConfigService service, Application application) {
    // ServiceModule2.provideHamsterConfigDataStore constructs a new ConfigDataStore with new, so
    // this check does not throw for it and each call yields a distinct store.
    return Preconditions.checkNotNullFromProvides(module.provideHamsterConfigDataStore(service, application));
  }

  @Override
  public HamsterConfigDataStore get() {
    // Resolves the ConfigService before the Application, matching the parameter order of
    // provideHamsterConfigDataStore.
    return provideConfigCacheInstance(module, serviceProvider.get(), applicationProvider.get());
  }
}
