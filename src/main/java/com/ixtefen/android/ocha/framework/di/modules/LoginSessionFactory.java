package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.login.LoginService;

import dagger.internal.Preconditions;
import app.login.api.TokenService;

/**
 * Supplies TokenService through ServiceModule2.provideTokenService, which wraps the same
 * LoginService type as LoginService2.
 */
public final class LoginSessionFactory implements javax.inject.Provider<TokenService> {
  private final ServiceModule2 module;

  private final javax.inject.Provider<LoginService> serviceProvider;

  public LoginSessionFactory(ServiceModule2 module, javax.inject.Provider<LoginService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static LoginSessionFactory create(ServiceModule2 module,
      javax.inject.Provider<LoginService> serviceProvider) {
    return new LoginSessionFactory(module, serviceProvider);
  }

  public static TokenService provideLoginSessionInstance(ServiceModule2 module,
      LoginService service) {
    return Preconditions.checkNotNullFromProvides(module.provideTokenService(service));
  }

  @Override
  public TokenService get() {
    // The LoginService is resolved on each call and the result passes through
    // Preconditions.checkNotNullFromProvides.
    return provideLoginSessionInstance(module, serviceProvider.get());
  }
}
