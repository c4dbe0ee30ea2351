package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.login.VersionCheckService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.login.api.AccountService;

/**
 * Supplies AccountService through ServiceModule2.provideAccountService. ApiClientFactory takes an
 * AccountService as one of its inputs.
 */
public final class VersionCheckFactory implements Provider {
   private final ServiceModule2 module;
   private final Provider<VersionCheckService> versionCheckServiceProvider;

   public VersionCheckFactory(ServiceModule2 apiModule, Provider<VersionCheckService> provider) {
      this.module = apiModule;
      this.versionCheckServiceProvider = provider;
   }

   public static VersionCheckFactory create(ServiceModule2 apiModule, Provider<VersionCheckService> provider) {
      return new VersionCheckFactory(apiModule, provider);
   }

   public static AccountService provideVersionCheckHelper(ServiceModule2 apiModule, VersionCheckService versionCheckService) {
      return Preconditions.checkNotNullFromProvides(apiModule.provideAccountService(versionCheckService));
   }

   @Override
   public AccountService get() {
      // The VersionCheckService is resolved on every call before the module method runs, and no
      // AccountService is kept between calls.
      return provideVersionCheckHelper(this.module, this.versionCheckServiceProvider.get());
   }
}
