package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.login.LoginService;

import dagger.internal.Preconditions;
import app.login.api.TokenService;

/**
 * Supplies TokenService through ServiceModule2.provideLoginSession, which wraps the same
 * LoginService type as LoginService2.
 */
public final class LoginSessionFactory implements je.a_2<TokenService> {
  private final ServiceModule2 module;

  private final je.a_2<LoginService> serviceProvider;

  public LoginSessionFactory(ServiceModule2 module, je.a_2<LoginService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static LoginSessionFactory create(ServiceModule2 module,
      je.a_2<LoginService> serviceProvider) {
    return new LoginSessionFactory(module, serviceProvider);
  }

  public static TokenService provideLoginSessionInstance(ServiceModule2 module,
      LoginService service) {
    return Preconditions.e(module.provideLoginSession(service));
  }

  @Override
  public TokenService get() {
    // The LoginService is resolved on each call and the result passes through Preconditions.e.
    return provideLoginSessionInstance(module, serviceProvider.get());
  }
}
