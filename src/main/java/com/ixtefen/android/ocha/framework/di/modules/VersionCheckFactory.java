/*
 * Converts a VersionCheckService from its provider into an AccountService through ServiceModule2
 * on each request. VersionCheckServiceFactory2 builds that VersionCheckService type from Retrofit,
 * so the two classes together lead from Retrofit to an AccountService.
 */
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
   /**
    * Asked on every get call.
    */
   private final Provider<VersionCheckService> versionCheckServiceProvider;

   public VersionCheckFactory(ServiceModule2 module, Provider<VersionCheckService> provider) {
      this.module = module;
      this.versionCheckServiceProvider = provider;
   }

   /**
    * Static equivalent of the constructor.
    */
   public static VersionCheckFactory create(ServiceModule2 module, Provider<VersionCheckService> provider) {
      return new VersionCheckFactory(module, provider);
   }

   public static AccountService provideVersionCheckHelper(ServiceModule2 module, VersionCheckService versionCheckService) {
      // Returns the module's AccountService, and throws NullPointerException when it is null.
      return Preconditions.checkNotNullFromProvides(module.provideAccountService(versionCheckService));
   }

   @Override
   public AccountService get() {
      // No AccountService is kept; each call fetches a fresh input and goes through the module.
      return provideVersionCheckHelper(this.module, this.versionCheckServiceProvider.get());
   }
}
