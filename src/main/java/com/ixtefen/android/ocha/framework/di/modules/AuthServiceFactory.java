/*
 * Supplies a LoginService2 by taking a LoginService from its provider and passing it to
 * ServiceModule.provideLoginService2, which wraps it in a LoginService2Impl.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.login.LoginService;

import app.login.api.LoginService2;
import dagger.internal.Preconditions;

public final class AuthServiceFactory implements javax.inject.Provider {
  private final ServiceModule module;

  private final javax.inject.Provider<LoginService> serviceProvider;

  public AuthServiceFactory(ServiceModule module, javax.inject.Provider<LoginService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginService2 get() {
    // Nothing is cached here. Each call asks serviceProvider for a LoginService and builds a new
    // wrapper around it.
    return proxyProvideLoginRepository(module, serviceProvider.get());
  }

  public static AuthServiceFactory create(ServiceModule module,
      javax.inject.Provider<LoginService> serviceProvider) {
    return new AuthServiceFactory(module, serviceProvider);
  }

  /**
   * This is static so that a caller holding only a module and a service can build the value. A
   * null from the module method makes checkNotNullFromProvides throw NullPointerException.
   */
  public static LoginService2 proxyProvideLoginRepository(ServiceModule instance,
      LoginService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginService2(service));
  }
}
