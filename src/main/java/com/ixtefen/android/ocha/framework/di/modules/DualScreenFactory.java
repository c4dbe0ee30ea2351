/*
 * Bridges a DualScreenService provider to a DualScreenHelper. The helper can be requested through
 * the Provider interface, or built directly with the static method when a service is already at
 * hand.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.dualscreen.DualScreenService;

import dagger.internal.Preconditions;
import dualscreen.DualScreenHelper;
import javax.inject.Provider;

/**
 * Supplies DualScreenHelper from the module's provideDualScreenHelper, fed by a
 * DualScreenService.
 */
public final class DualScreenFactory implements Provider {
   /**
    * Input source that is read on every get call.
    */
   private final Provider<DualScreenService> dualScreenServiceProvider;
   private final ServiceModule module;

   public DualScreenFactory(ServiceModule serviceModule, Provider<DualScreenService> provider) {
      this.module = serviceModule;
      this.dualScreenServiceProvider = provider;
   }

   /**
    * Static equivalent of the constructor.
    */
   public static DualScreenFactory create(ServiceModule serviceModule, Provider<DualScreenService> provider) {
      return new DualScreenFactory(serviceModule, provider);
   }

   public static DualScreenHelper provideDualScreen(ServiceModule serviceModule, DualScreenService dualScreenService) {
      // The static method is named provideDualScreen but calls provideDualScreenHelper on the
      // module. It throws NullPointerException if that returns null.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideDualScreenHelper(dualScreenService));
   }

   @Override
   public DualScreenHelper get() {
      // Each call fetches a service and asks the module anew; no helper is kept here.
      return provideDualScreen(this.module, this.dualScreenServiceProvider.get());
   }
}
