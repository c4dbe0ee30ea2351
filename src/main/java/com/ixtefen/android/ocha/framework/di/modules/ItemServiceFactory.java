/*
 * Produces an ItemService by passing a Retrofit instance from its provider to
 * ServiceModule.provideItemService, with the result checked for null.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.item.ItemService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ItemServiceFactory implements Provider {
   private final ServiceModule module;
   /**
    * Retrofit source that is asked on each get call.
    */
   private final Provider<Retrofit> retrofitProvider;

   public ItemServiceFactory(ServiceModule serviceModule, Provider<Retrofit> provider) {
      this.module = serviceModule;
      this.retrofitProvider = provider;
   }

   public static ItemServiceFactory create(ServiceModule serviceModule, Provider<Retrofit> provider) {
      // Static equivalent of the constructor.
      return new ItemServiceFactory(serviceModule, provider);
   }

   public static ItemService provideItemService(ServiceModule serviceModule, Retrofit retrofit) {
      // Throws NullPointerException instead of returning a null service.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideItemService(retrofit));
   }

   @Override
   public ItemService get() {
      // Every call reaches the module again; nothing is stored.
      return provideItemService(this.module, this.retrofitProvider.get());
   }
}
