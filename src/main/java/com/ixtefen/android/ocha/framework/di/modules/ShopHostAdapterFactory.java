/*
 * Supplies the adapter on request by taking a ShopHostInfoService from its provider and passing it
 * to the module. ShopHostInfoServiceFactory2 builds that same input type from Retrofit. The return
 * type is written with its full package name because no import covers it.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.host.ShopHostInfoService;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a shophost.ShopHostAdapter built from a ShopHostInfoService through
 * ServiceModule.provideShopHostAdapter.
 */
public final class ShopHostAdapterFactory implements Provider {
   private final ServiceModule module;
   /**
    * Asked for the info service on every get call.
    */
   private final Provider<ShopHostInfoService> shopHostInfoServiceProvider;

   public ShopHostAdapterFactory(ServiceModule serviceModule, Provider<ShopHostInfoService> provider) {
      this.module = serviceModule;
      this.shopHostInfoServiceProvider = provider;
   }

   public static ShopHostAdapterFactory create(ServiceModule serviceModule, Provider<ShopHostInfoService> provider) {
      // Static equivalent of the constructor.
      return new ShopHostAdapterFactory(serviceModule, provider);
   }

   public static shophost.ShopHostAdapter provideShopHostAdapter(ServiceModule serviceModule, ShopHostInfoService shopHostInfoService) {
      // A null adapter from the module becomes a NullPointerException.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideShopHostAdapter(shopHostInfoService));
   }

   @Override
   public shophost.ShopHostAdapter get() {
      // No adapter is kept, so each call goes through the module again.
      return provideShopHostAdapter(this.module, this.shopHostInfoServiceProvider.get());
   }
}
