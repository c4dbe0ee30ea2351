/*
 * Wraps ServiceModule.provideGridHelper as a Provider, taking its GridService input from another
 * provider on each request. GridServiceFactory produces that input type from Retrofit.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.grid.GridService;

import dagger.internal.Preconditions;
import grid.GridHelper;
import javax.inject.Provider;

/**
 * Supplies GridHelper through ServiceModule.provideGridHelper from a GridService.
 */
public final class GridHelperFactory implements Provider {
   /**
    * Asked on every get call.
    */
   private final Provider<GridService> gridServiceProvider;
   private final ServiceModule module;

   public GridHelperFactory(ServiceModule serviceModule, Provider<GridService> provider) {
      this.module = serviceModule;
      this.gridServiceProvider = provider;
   }

   /**
    * Static equivalent of the constructor.
    */
   public static GridHelperFactory create(ServiceModule serviceModule, Provider<GridService> provider) {
      return new GridHelperFactory(serviceModule, provider);
   }

   public static GridHelper provideGridHelper(ServiceModule serviceModule, GridService gridService) {
      // Throws NullPointerException if the module returns null.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideGridHelper(gridService));
   }

   @Override
   public GridHelper get() {
      // The service is fetched first, then passed to the module; no helper is cached here.
      return provideGridHelper(this.module, this.gridServiceProvider.get());
   }
}
