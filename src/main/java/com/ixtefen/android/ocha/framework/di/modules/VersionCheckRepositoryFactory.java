/*
 * Wraps ServiceModule.provideAccountService as a javax.inject.Provider, resolving a
 * VersionCheckService from serviceProvider on each get and returning the module's checked result.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.login.VersionCheckService;

import dagger.internal.Preconditions;
import app.login.api.AccountService;

/**
 * Supplies an AccountService through ServiceModule.provideAccountService. ServiceModule2
 * makes its own AccountService in its provideAccountService.
 */
public final class VersionCheckRepositoryFactory implements javax.inject.Provider<AccountService> {
  private final ServiceModule module;

  private final javax.inject.Provider<VersionCheckService> serviceProvider;

  public VersionCheckRepositoryFactory(ServiceModule module,
      javax.inject.Provider<VersionCheckService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static VersionCheckRepositoryFactory create(ServiceModule module,
      javax.inject.Provider<VersionCheckService> serviceProvider) {
    return new VersionCheckRepositoryFactory(module, serviceProvider);
  }

  public static AccountService provideVersionCheckRepository(ServiceModule instance,
      VersionCheckService service) {
    // The call goes to ServiceModule, not ServiceModule2, so changes to
    // ServiceModule2.provideAccountService do not affect what this factory returns.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountService(service));
  }

  @Override
  public AccountService get() {
    // Nothing is cached, so each get repeats the lookup and the module call.
    return provideVersionCheckRepository(module, serviceProvider.get());
  }
}
