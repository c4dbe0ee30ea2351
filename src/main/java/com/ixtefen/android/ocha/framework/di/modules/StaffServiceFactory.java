/*
 * Builds a StaffService from Retrofit through ServiceModule.provideStaffService, available as a
 * Provider or through the static method.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.staff.StaffService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class StaffServiceFactory implements Provider {
   private final ServiceModule module;
   /**
    * Retrofit source that is asked on each get call.
    */
   private final Provider<Retrofit> retrofitProvider;

   public StaffServiceFactory(ServiceModule serviceModule, Provider<Retrofit> provider) {
      this.module = serviceModule;
      this.retrofitProvider = provider;
   }

   public static StaffServiceFactory create(ServiceModule serviceModule, Provider<Retrofit> provider) {
      // Static equivalent of the constructor.
      return new StaffServiceFactory(serviceModule, provider);
   }

   public static StaffService provideStaffService(ServiceModule serviceModule, Retrofit retrofit) {
      // Throws NullPointerException if the module returns null.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideStaffService(retrofit));
   }

   @Override
   public StaffService get() {
      // Every call reaches the module again; nothing is stored.
      return provideStaffService(this.module, this.retrofitProvider.get());
   }
}
