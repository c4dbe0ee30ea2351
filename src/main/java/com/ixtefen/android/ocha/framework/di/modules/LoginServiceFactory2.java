/*
 * Supplies LoginService by handing a Retrofit from the stored provider to
 * ServiceModule2.provideLoginService; get() delegates to the static provideLoginService.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.login.LoginService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LoginServiceFactory2 implements Provider {
  /**
   * Holds ServiceModule2, not ServiceModule.
   */
  private final ServiceModule2 component;

  private final Provider<Retrofit> retrofitProvider;

  public LoginServiceFactory2(ServiceModule2 component, Provider<Retrofit> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static LoginServiceFactory2 create(ServiceModule2 component,
      Provider<Retrofit> retrofitProvider) {
    return new LoginServiceFactory2(component, retrofitProvider);
  }

  /**
   * A null module result makes checkNotNullFromProvides throw NullPointerException.
   */
  public static LoginService provideLoginService(ServiceModule2 component, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(component.provideLoginService(retrofit));
  }

  /**
   * Fetches a Retrofit on each call and caches nothing.
   */
  @Override
  public LoginService get() {
    return provideLoginService(component, retrofitProvider.get());
  }
}
