/*
 * Provides ConfigService by handing a Retrofit to ServiceModule2.provideConfigService, which
 * builds the implementation with retrofit.create; that service then feeds
 * provideHamsterConfigDataStore in the same module.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.config.ConfigService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ConfigServiceFactory implements javax.inject.Provider<ConfigService> {
  private final ServiceModule2 module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public ConfigServiceFactory(ServiceModule2 module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ConfigServiceFactory create(ServiceModule2 module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new ConfigServiceFactory(module, retrofitProvider);
  }

  public static ConfigService provideConfigServiceInstance(ServiceModule2 module,
      Retrofit retrofit) {
    // Retrofit.create throws IllegalArgumentException if ConfigService is not an interface, so
    // such a declaration fails at the first get, not when the factory is created.
    return Preconditions.checkNotNullFromProvides(module.provideConfigService(retrofit));
  }

  @Override
  public ConfigService get() {
    // The Retrofit is resolved on every call, and the result passes through
    // Preconditions.checkNotNullFromProvides.
    return provideConfigServiceInstance(module, retrofitProvider.get());
  }
}
