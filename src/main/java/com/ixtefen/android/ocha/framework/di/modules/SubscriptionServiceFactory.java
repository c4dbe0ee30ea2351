/*
 * Turns a Retrofit instance into a SubscriptionService through
 * ServiceModule.provideSubscriptionService. It is exposed as a Provider and as a static method
 * that needs no instance.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.solvivo.SubscriptionService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SubscriptionServiceFactory implements Provider {
   private final ServiceModule module;
   /**
    * Retrofit source that is asked on each get call.
    */
   private final Provider<Retrofit> retrofitProvider;

   public SubscriptionServiceFactory(ServiceModule serviceModule, Provider<Retrofit> provider) {
      this.module = serviceModule;
      this.retrofitProvider = provider;
   }

   public static SubscriptionServiceFactory create(ServiceModule serviceModule, Provider<Retrofit> provider) {
      // Static equivalent of the constructor.
      return new SubscriptionServiceFactory(serviceModule, provider);
   }

   public static SubscriptionService provideSubscriptionService(ServiceModule serviceModule, Retrofit retrofit) {
      // A null result from the module becomes a NullPointerException.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideSubscriptionService(retrofit));
   }

   @Override
   public SubscriptionService get() {
      // Every call reaches the module anew; this class keeps no result.
      return provideSubscriptionService(this.module, this.retrofitProvider.get());
   }
}
