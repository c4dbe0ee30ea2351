/*
 * Builds a LoginCache on demand from a disk cache, a Gson instance and an AccountService, each
 * taken from its own provider and passed to ServiceModule2.provideLoginCache. The instance get
 * path and the static method share one body, so both apply the same non-null check to the module's
 * result.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.login.api.AccountService;
import app.login.api.LoginCache;

public final class ApiClientFactory implements Provider {
   /**
    * Source of the disk cache input; it is asked again on every get call.
    */
   private final Provider<cache.DiskCache> diskCacheProvider;
   private final Provider<AccountService> accountServiceProvider;
   private final Provider<Gson> gsonProvider;
   private final ServiceModule2 module;

   public ApiClientFactory(ServiceModule2 module, Provider<cache.DiskCache> diskCacheProvider, Provider<Gson> gsonProvider, Provider<AccountService> accountServiceProvider) {
      this.module = module;
      this.diskCacheProvider = diskCacheProvider;
      this.gsonProvider = gsonProvider;
      this.accountServiceProvider = accountServiceProvider;
   }

   /**
    * Static equivalent of the constructor, with the same argument order.
    */
   public static ApiClientFactory create(ServiceModule2 module, Provider<cache.DiskCache> diskCacheProvider, Provider<Gson> gsonProvider, Provider<AccountService> accountServiceProvider) {
      return new ApiClientFactory(module, diskCacheProvider, gsonProvider, accountServiceProvider);
   }

   /**
    * The arguments reach provideLoginCache in the order disk cache, Gson, account
    * service, and the result is returned as a LoginCache.
    */
   public static LoginCache provideApiClient(ServiceModule2 module, cache.DiskCache diskCache, Gson gson, AccountService accountService) {
      // checkNotNullFromProvides throws NullPointerException if the module returns null, so
      // callers never receive a null LoginCache.
      return Preconditions.checkNotNullFromProvides(module.provideLoginCache(diskCache, gson, accountService));
   }

   @Override
   public LoginCache get() {
      // Java evaluates arguments left to right, so the disk cache provider is asked first, then
      // Gson, then the account service. An exception from one provider means the later ones are
      // not called. No result is kept here.
      return provideApiClient(this.module, this.diskCacheProvider.get(), this.gsonProvider.get(), this.accountServiceProvider.get());
   }
}
