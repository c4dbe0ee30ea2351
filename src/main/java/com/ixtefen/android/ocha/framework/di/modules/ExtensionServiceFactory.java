/*
 * Turns a Retrofit instance into an ExtensionService through
 * ServiceModule.provideExtensionService. It is wrapped as a Provider so the service is produced on
 * request.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.cart.ExtensionService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ExtensionServiceFactory implements Provider {
   private final ServiceModule module;
   /**
    * Retrofit source that is asked on each get call.
    */
   private final Provider<Retrofit> retrofitProvider;

   public ExtensionServiceFactory(ServiceModule serviceModule, Provider<Retrofit> provider) {
      this.module = serviceModule;
      this.retrofitProvider = provider;
   }

   public static ExtensionServiceFactory create(ServiceModule serviceModule, Provider<Retrofit> provider) {
      // Static equivalent of the constructor.
      return new ExtensionServiceFactory(serviceModule, provider);
   }

   public static ExtensionService provideExtensionService(ServiceModule serviceModule, Retrofit retrofit) {
      // A null result from the module triggers a NullPointerException here.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideExtensionService(retrofit));
   }

   @Override
   public ExtensionService get() {
      // Every call reaches the module anew; nothing is stored in this class.
      return provideExtensionService(this.module, this.retrofitProvider.get());
   }
}
