/*
 * Supplies SettingService through ServiceModule.provideSettingService from a Retrofit.
 * SettingServiceFactory produces the same type from ServiceModule2, and which one runs depends on
 * which factory is created.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.setting.SettingService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SettingServiceRetrofitFactory implements Provider {
  private final ServiceModule component;

  private final Provider<Retrofit> retrofitProvider;

  public SettingServiceRetrofitFactory(ServiceModule component,
      Provider<Retrofit> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static SettingServiceRetrofitFactory create(ServiceModule component,
      Provider<Retrofit> retrofitProvider) {
    return new SettingServiceRetrofitFactory(component, retrofitProvider);
  }

  /**
   * Usable directly by callers holding a Retrofit; checkNotNullFromProvides throws
   * NullPointerException on a null module result.
   */
  public static SettingService provideSettingServiceFromRetrofit(ServiceModule component,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(component.provideSettingService(retrofit));
  }

  /**
   * Fetches a Retrofit on every call and keeps no service.
   */
  @Override
  public SettingService get() {
    return provideSettingServiceFromRetrofit(component, retrofitProvider.get());
  }
}
