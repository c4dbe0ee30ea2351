/*
 * Builds a GridService from a Retrofit instance through ServiceModule.provideGridService. It is
 * exposed both as a Provider and as a static method that needs no instance.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.grid.GridService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class GridServiceFactory implements Provider {
   private final ServiceModule module;
   /**
    * Asked for Retrofit on every get call.
    */
   private final Provider<Retrofit> retrofitProvider;

   public GridServiceFactory(ServiceModule serviceModule, Provider<Retrofit> provider) {
      this.module = serviceModule;
      this.retrofitProvider = provider;
   }

   public static GridServiceFactory create(ServiceModule serviceModule, Provider<Retrofit> provider) {
      return new GridServiceFactory(serviceModule, provider);
   }

   public static GridService provideGridService(ServiceModule serviceModule, Retrofit retrofit) {
      // A null result from the module becomes a NullPointerException.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideGridService(retrofit));
   }

   @Override
   public GridService get() {
      // Each call goes through the module again; this class keeps no result.
      return provideGridService(this.module, this.retrofitProvider.get());
   }
}
