/*
 * Adapts ServiceModule.provideApplicationHelper to the javax.inject Provider interface, so an
 * ApplicationHelper is produced on request from whatever Application the injected provider
 * returns.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import android.app.Application;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import settings.ApplicationHelper;

/**
 * Supplies ApplicationHelper from the Android Application through
 * ServiceModule.provideApplicationHelper.
 */
public final class ApplicationHelperFactory implements Provider {
   /**
    * Asked for the Application on every get call, so nothing is held between calls.
    */
   private final Provider<Application> applicationProvider;
   private final ServiceModule module;

   public ApplicationHelperFactory(ServiceModule serviceModule, Provider<Application> provider) {
      this.module = serviceModule;
      this.applicationProvider = provider;
   }

   public static ApplicationHelperFactory create(ServiceModule serviceModule, Provider<Application> provider) {
      return new ApplicationHelperFactory(serviceModule, provider);
   }

   public static ApplicationHelper provideApplicationHelper(ServiceModule serviceModule, Application application) {
      // Throws NullPointerException instead of returning null if the module yields no helper.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideApplicationHelper(application));
   }

   @Override
   public ApplicationHelper get() {
      // Nothing is cached here, so each call builds through the module again. Any reuse of one
      // helper is up to the module.
      return provideApplicationHelper(this.module, this.applicationProvider.get());
   }
}
