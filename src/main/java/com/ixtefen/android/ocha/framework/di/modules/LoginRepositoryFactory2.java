/*
 * Keeps a ServiceModule2 and a LoginService provider, and on each get asks ServiceModule2 for a
 * LoginService2 around the freshly resolved LoginService.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.login.LoginService;

import dagger.internal.Preconditions;
import app.login.api.LoginService2;

/**
 * Supplies LoginService2 through ServiceModule2.provideLoginService2, which wraps the
 * LoginService from the stored provider.
 */
public final class LoginRepositoryFactory2 implements javax.inject.Provider<LoginService2> {
  private final ServiceModule2 module;

  private final javax.inject.Provider<LoginService> serviceProvider;

  public LoginRepositoryFactory2(ServiceModule2 module, javax.inject.Provider<LoginService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static LoginRepositoryFactory2 create(ServiceModule2 module,
      javax.inject.Provider<LoginService> serviceProvider) {
    return new LoginRepositoryFactory2(module, serviceProvider);
  }

  public static LoginService2 provideLoginRepositoryInstance(ServiceModule2 module,
      LoginService service) {
    // ServiceModule2.provideLoginService2 constructs a new LoginService2Impl with new, so the null
    // check does not trip for it and each call returns a distinct object.
    return Preconditions.checkNotNullFromProvides(module.provideLoginService2(service));
  }

  @Override
  public LoginService2 get() {
    // Repeated gets therefore yield separate LoginService2 instances unless this provider is
    // itself wrapped.
    return provideLoginRepositoryInstance(module, serviceProvider.get());
  }
}
