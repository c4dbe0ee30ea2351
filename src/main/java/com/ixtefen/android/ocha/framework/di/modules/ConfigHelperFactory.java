/*
 * Produces a ConfigHelper on request by taking a ConfigService from its provider and handing it to
 * ServiceModule.provideConfigHelper, which rejects a null result.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.config.ConfigService;

import config.ConfigHelper;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigHelperFactory implements Provider {
   /**
    * Supplies the ConfigService input and is asked once per get call.
    */
   private final Provider<ConfigService> configServiceProvider;
   private final ServiceModule module;

   public ConfigHelperFactory(ServiceModule serviceModule, Provider<ConfigService> provider) {
      this.module = serviceModule;
      this.configServiceProvider = provider;
   }

   /**
    * Static equivalent of the constructor, keeping the module-then-provider argument order.
    */
   public static ConfigHelperFactory create(ServiceModule serviceModule, Provider<ConfigService> provider) {
      return new ConfigHelperFactory(serviceModule, provider);
   }

   public static ConfigHelper provideConfigHelper(ServiceModule serviceModule, ConfigService configService) {
      // If the module returns null, a NullPointerException is raised here rather than the null
      // reaching the caller.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideConfigHelper(configService));
   }

   @Override
   public ConfigHelper get() {
      // Fetches a fresh input and calls the module each time; this class holds no result.
      return provideConfigHelper(this.module, this.configServiceProvider.get());
   }
}
