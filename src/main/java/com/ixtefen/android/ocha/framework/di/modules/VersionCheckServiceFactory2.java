/*
 * Builds a VersionCheckService from Retrofit by calling ServiceModule2.provideVersionCheckService,
 * so the service can be obtained through Provider.get or through the static method.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.login.VersionCheckService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies VersionCheckService through ServiceModule2. This is the input that VersionCheckFactory
 * needs.
 */
public final class VersionCheckServiceFactory2 implements Provider {
   private final ServiceModule2 module;
   /**
    * Retrofit source that is asked on every get call.
    */
   private final Provider<Retrofit> retrofitProvider;

   public VersionCheckServiceFactory2(ServiceModule2 module, Provider<Retrofit> provider) {
      this.module = module;
      this.retrofitProvider = provider;
   }

   public static VersionCheckServiceFactory2 create(ServiceModule2 module, Provider<Retrofit> provider) {
      // Static equivalent of the constructor.
      return new VersionCheckServiceFactory2(module, provider);
   }

   public static VersionCheckService provideVersionCheckService(ServiceModule2 module, Retrofit retrofit) {
      // Throws NullPointerException if the module returns null.
      return Preconditions.checkNotNullFromProvides(module.provideVersionCheckService(retrofit));
   }

   @Override
   public VersionCheckService get() {
      // Nothing is cached, so each call reaches the module again.
      return provideVersionCheckService(this.module, this.retrofitProvider.get());
   }
}
