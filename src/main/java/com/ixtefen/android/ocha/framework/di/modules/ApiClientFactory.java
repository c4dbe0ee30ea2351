package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.login.api.AccountService;
import app.login.api.LoginCache;

/**
 * Supplies a LoginCache from a disk cache, a Gson and an AccountService.
 */
public final class ApiClientFactory implements Provider {
   private final Provider<cache.DiskCache> clientProvider;
   private final Provider<AccountService> extraProvider;
   private final Provider<Gson> gsonProvider;
   private final ServiceModule2 module;

   public ApiClientFactory(ServiceModule2 apiModule, Provider<cache.DiskCache> clientProvider, Provider<Gson> gsonProvider, Provider<AccountService> extraProvider) {
      this.module = apiModule;
      this.clientProvider = clientProvider;
      this.gsonProvider = gsonProvider;
      this.extraProvider = extraProvider;
   }

   public static ApiClientFactory create(ServiceModule2 apiModule, Provider<cache.DiskCache> clientProvider, Provider<Gson> gsonProvider, Provider<AccountService> extraProvider) {
      return new ApiClientFactory(apiModule, clientProvider, gsonProvider, extraProvider);
   }

   /**
    * The arguments reach provideLoginCache in the order disk cache, Gson, account
    * service, and the result is returned as a LoginCache.
    */
   public static LoginCache provideApiClient(ServiceModule2 apiModule, cache.DiskCache diskCache, Gson gson, AccountService accountService) {
      return Preconditions.checkNotNullFromProvides(apiModule.provideLoginCache(diskCache, gson, accountService));
   }

   @Override
   public LoginCache get() {
      // All three providers are resolved left to right before the module is called, so if any of
      // them fails the module method is never reached.
      return provideApiClient(this.module, this.clientProvider.get(), this.gsonProvider.get(), this.extraProvider.get());
   }
}
