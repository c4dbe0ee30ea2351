/*
 * Passes a StaffService from its provider to ServiceModule.provideStaffRepository and delivers the
 * resulting StaffRepository on each request. StaffServiceFactory produces that StaffService type
 * from Retrofit.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.staff.StaffService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import staff.StaffRepository;

/**
 * Supplies StaffRepository through ServiceModule.provideStaffRepository, fed by a StaffService.
 */
public final class StaffHelperFactory implements Provider {
   /**
    * Asked on every get call.
    */
   private final Provider<StaffService> staffServiceProvider;
   private final ServiceModule module;

   public StaffHelperFactory(ServiceModule serviceModule, Provider<StaffService> provider) {
      this.module = serviceModule;
      this.staffServiceProvider = provider;
   }

   /**
    * Static equivalent of the constructor.
    */
   public static StaffHelperFactory create(ServiceModule serviceModule, Provider<StaffService> provider) {
      return new StaffHelperFactory(serviceModule, provider);
   }

   public static StaffRepository provideStaffHelper(ServiceModule serviceModule, StaffService staffService) {
      // Returns the module's StaffRepository, and throws NullPointerException if it is null.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideStaffRepository(staffService));
   }

   @Override
   public StaffRepository get() {
      // No repository is cached here; each call builds again through the module.
      return provideStaffHelper(this.module, this.staffServiceProvider.get());
   }
}
