/*
 * Supplies SettingService by passing a Retrofit to ServiceModule2.provideSettingService.
 * SettingServiceRetrofitFactory yields the same type through ServiceModule.provideSettingService.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.setting.SettingService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SettingServiceFactory implements Provider {
  private final ServiceModule2 component;

  private final Provider<Retrofit> retrofitProvider;

  public SettingServiceFactory(ServiceModule2 component, Provider<Retrofit> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static SettingServiceFactory create(ServiceModule2 component,
      Provider<Retrofit> retrofitProvider) {
    return new SettingServiceFactory(component, retrofitProvider);
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw NullPointerException.
   */
  public static SettingService provideSettingService(ServiceModule2 component, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(component.provideSettingService(retrofit));
  }

  /**
   * Asks retrofitProvider each call and caches nothing.
   */
  @Override
  public SettingService get() {
    return provideSettingService(component, retrofitProvider.get());
  }
}
