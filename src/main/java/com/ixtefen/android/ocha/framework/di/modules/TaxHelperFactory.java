/*
 * Produces a TaxHelper on request by passing a TaxService from its provider to
 * ServiceModule.provideTaxHelper. TaxServiceFactory builds that TaxService type from Retrofit.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.tax.TaxService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import tax.TaxHelper;

public final class TaxHelperFactory implements Provider {
   /**
    * Asked on every get call.
    */
   private final Provider<TaxService> taxServiceProvider;
   private final ServiceModule module;

   public TaxHelperFactory(ServiceModule serviceModule, Provider<TaxService> provider) {
      this.module = serviceModule;
      this.taxServiceProvider = provider;
   }

   /**
    * Static equivalent of the constructor.
    */
   public static TaxHelperFactory create(ServiceModule serviceModule, Provider<TaxService> provider) {
      return new TaxHelperFactory(serviceModule, provider);
   }

   public static TaxHelper provideTaxHelper(ServiceModule serviceModule, TaxService taxService) {
      // Throws NullPointerException if the module returns null.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideTaxHelper(taxService));
   }

   @Override
   public TaxHelper get() {
      // No helper is cached here; each call builds through the module again.
      return provideTaxHelper(this.module, this.taxServiceProvider.get());
   }
}
