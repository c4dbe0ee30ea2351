/*
 * Builds a TaxService from Retrofit through ServiceModule.provideTaxService, available as a
 * Provider or through the static method.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.tax.TaxService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TaxServiceFactory implements Provider {
   private final ServiceModule module;
   /**
    * Retrofit source that is asked on each get call.
    */
   private final Provider<Retrofit> retrofitProvider;

   public TaxServiceFactory(ServiceModule serviceModule, Provider<Retrofit> provider) {
      this.module = serviceModule;
      this.retrofitProvider = provider;
   }

   public static TaxServiceFactory create(ServiceModule serviceModule, Provider<Retrofit> provider) {
      // Static equivalent of the constructor.
      return new TaxServiceFactory(serviceModule, provider);
   }

   public static TaxService provideTaxService(ServiceModule serviceModule, Retrofit retrofit) {
      // Throws NullPointerException instead of returning null.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideTaxService(retrofit));
   }

   @Override
   public TaxService get() {
      // Every call reaches the module again; nothing is stored.
      return provideTaxService(this.module, this.retrofitProvider.get());
   }
}
