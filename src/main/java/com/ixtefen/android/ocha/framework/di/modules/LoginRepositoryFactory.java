/*
 * Supplies a TokenService by passing a LoginService from its provider to
 * ServiceModule.provideTokenService, which constructs a TokenServiceImpl.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.login.LoginService;

import app.login.api.TokenService;
import dagger.internal.Preconditions;

public final class LoginRepositoryFactory implements javax.inject.Provider {
  private final ServiceModule module;

  private final javax.inject.Provider<LoginService> serviceProvider;

  public LoginRepositoryFactory(ServiceModule module, javax.inject.Provider<LoginService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TokenService get() {
    // A new TokenServiceImpl is made on each call. It wraps whatever LoginService the provider
    // returns at that moment.
    return proxyProvideLoginRepositoryAlt(module, serviceProvider.get());
  }

  public static LoginRepositoryFactory create(ServiceModule module,
      javax.inject.Provider<LoginService> serviceProvider) {
    return new LoginRepositoryFactory(module, serviceProvider);
  }

  /**
   * The module result goes through checkNotNullFromProvides, which throws NullPointerException on
   * null.
   */
  public static TokenService proxyProvideLoginRepositoryAlt(ServiceModule instance,
      LoginService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideTokenService(service));
  }
}
