package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.login.VersionCheckService;

import dagger.internal.Preconditions;
import app.login.api.AccountService;

/**
 * Supplies an AccountService through ServiceModule.provideVersionCheckRepository. ServiceModule2
 * makes its own AccountService in provideVersionCheckAdapter.
 */
public final class VersionCheckRepositoryFactory implements je.a_2<AccountService> {
  private final ServiceModule module;

  private final je.a_2<VersionCheckService> serviceProvider;

  public VersionCheckRepositoryFactory(ServiceModule module,
      je.a_2<VersionCheckService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static VersionCheckRepositoryFactory create(ServiceModule module,
      je.a_2<VersionCheckService> serviceProvider) {
    return new VersionCheckRepositoryFactory(module, serviceProvider);
  }

  public static AccountService provideVersionCheckRepository(ServiceModule instance,
      VersionCheckService service) {
    return Preconditions.e(instance.provideVersionCheckRepository(service));
  }

  @Override
  public AccountService get() {
    // The VersionCheckService is resolved from its provider each time before the module is called.
    return provideVersionCheckRepository(module, serviceProvider.get());
  }
}
