/*
 * Supplies ConfigService by handing a Retrofit from retrofitProvider to
 * ServiceModule.provideConfigService, with get() and the static provideConfigService sharing that
 * one path.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.config.ConfigService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ConfigServiceFactory2 implements Provider {
  private final ServiceModule component;

  private final Provider<Retrofit> retrofitProvider;

  public ConfigServiceFactory2(ServiceModule component, Provider<Retrofit> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static ConfigServiceFactory2 create(ServiceModule component,
      Provider<Retrofit> retrofitProvider) {
    return new ConfigServiceFactory2(component, retrofitProvider);
  }

  /**
   * The module result passes a null check that throws NullPointerException.
   */
  public static ConfigService provideConfigService(ServiceModule component, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(component.provideConfigService(retrofit));
  }

  /**
   * Asks the Retrofit provider each time and keeps no result between calls.
   */
  @Override
  public ConfigService get() {
    return provideConfigService(component, retrofitProvider.get());
  }
}
