/*
 * Produces an ExtensionHelper on request. get takes an ExtensionService from its provider and
 * hands it to ServiceModule.provideExtensionHelper. ExtensionServiceFactory builds that same
 * service type from Retrofit.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.cart.ExtensionService;

import dagger.internal.Preconditions;
import extension.ExtensionHelper;
import javax.inject.Provider;

public final class ExtensionHelperFactory implements Provider {
   /**
    * Asked once per get call for the ExtensionService input.
    */
   private final Provider<ExtensionService> extensionServiceProvider;
   private final ServiceModule module;

   public ExtensionHelperFactory(ServiceModule serviceModule, Provider<ExtensionService> provider) {
      this.module = serviceModule;
      this.extensionServiceProvider = provider;
   }

   /**
    * Static equivalent of the constructor.
    */
   public static ExtensionHelperFactory create(ServiceModule serviceModule, Provider<ExtensionService> provider) {
      return new ExtensionHelperFactory(serviceModule, provider);
   }

   public static ExtensionHelper provideExtensionHelper(ServiceModule serviceModule, ExtensionService extensionService) {
      // Throws NullPointerException rather than returning a null helper.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideExtensionHelper(extensionService));
   }

   @Override
   public ExtensionHelper get() {
      // No result is cached, so every call builds through the module again.
      return provideExtensionHelper(this.module, this.extensionServiceProvider.get());
   }
}
