/*
 * Builds a LoginService from Retrofit through NetworkModule.provideLoginService. It is offered
 * both as a Provider and through a static method.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.login.LoginService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LoginServiceFactory3 implements Provider {
   private final NetworkModule module;
   /**
    * Retrofit source that is asked on each get call.
    */
   private final Provider<Retrofit> retrofitProvider;

   public LoginServiceFactory3(NetworkModule networkModule, Provider<Retrofit> provider) {
      this.module = networkModule;
      this.retrofitProvider = provider;
   }

   public static LoginServiceFactory3 create(NetworkModule networkModule, Provider<Retrofit> provider) {
      // Static equivalent of the constructor.
      return new LoginServiceFactory3(networkModule, provider);
   }

   public static LoginService provideLoginService(NetworkModule networkModule, Retrofit retrofit) {
      // Throws NullPointerException if the module yields null.
      return Preconditions.checkNotNullFromProvides(networkModule.provideLoginService(retrofit));
   }

   @Override
   public LoginService get() {
      // Every call reaches the module again; this class holds no result.
      return provideLoginService(this.module, this.retrofitProvider.get());
   }
}
