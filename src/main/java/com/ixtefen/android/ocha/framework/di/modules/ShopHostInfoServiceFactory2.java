/*
 * Turns a Retrofit instance into a ShopHostInfoService through
 * ServiceModule.provideShopHostInfoService. It is offered as a Provider and as a static method
 * that needs no instance.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.host.ShopHostInfoService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ShopHostInfoServiceFactory2 implements Provider {
   private final ServiceModule module;
   /**
    * Retrofit source that is asked on each get call.
    */
   private final Provider<Retrofit> retrofitProvider;

   public ShopHostInfoServiceFactory2(ServiceModule serviceModule, Provider<Retrofit> provider) {
      this.module = serviceModule;
      this.retrofitProvider = provider;
   }

   public static ShopHostInfoServiceFactory2 create(ServiceModule serviceModule, Provider<Retrofit> provider) {
      // Static equivalent of the constructor.
      return new ShopHostInfoServiceFactory2(serviceModule, provider);
   }

   public static ShopHostInfoService provideShopHostInfoService(ServiceModule serviceModule, Retrofit retrofit) {
      // A null result from the module raises NullPointerException instead of being returned.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideShopHostInfoService(retrofit));
   }

   @Override
   public ShopHostInfoService get() {
      // Each call reaches the module anew; nothing is stored here.
      return provideShopHostInfoService(this.module, this.retrofitProvider.get());
   }
}
