/*
 * Chains a LoginService provider into NetworkModule.provideTokenService, so a TokenService is
 * built on request. LoginServiceFactory3 produces that LoginService type from Retrofit.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.login.LoginService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.login.api.TokenService;

/**
 * Supplies TokenService from NetworkModule.provideTokenService, fed by a LoginService.
 */
public final class LoginHelperFactory implements Provider {
   private final NetworkModule module;
   /**
    * Asked for a LoginService on every get call.
    */
   private final Provider<LoginService> loginServiceProvider;

   public LoginHelperFactory(NetworkModule networkModule, Provider<LoginService> provider) {
      this.module = networkModule;
      this.loginServiceProvider = provider;
   }

   public static LoginHelperFactory create(NetworkModule networkModule, Provider<LoginService> provider) {
      return new LoginHelperFactory(networkModule, provider);
   }

   public static TokenService provideLoginHelper(NetworkModule networkModule, LoginService loginService) {
      // Returns whatever provideTokenService yields for the given service, and throws
      // NullPointerException when that is null.
      return Preconditions.checkNotNullFromProvides(networkModule.provideTokenService(loginService));
   }

   @Override
   public TokenService get() {
      // Nothing is cached, so repeated calls build through the module again.
      return provideLoginHelper(this.module, this.loginServiceProvider.get());
   }
}
