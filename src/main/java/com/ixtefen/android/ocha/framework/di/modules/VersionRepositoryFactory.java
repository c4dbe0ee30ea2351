/*
 * Builds VersionRepository from ServiceModule.provideVersionRepository, passing a VersionService
 * resolved from serviceProvider when get runs, not when the factory is created.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.version.VersionService;

import dagger.internal.Preconditions;
import app.version.VersionRepository;

public final class VersionRepositoryFactory implements javax.inject.Provider<VersionRepository> {
  private final ServiceModule module;

  private final javax.inject.Provider<VersionService> serviceProvider;

  public VersionRepositoryFactory(ServiceModule module, javax.inject.Provider<VersionService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static VersionRepositoryFactory create(ServiceModule module,
      javax.inject.Provider<VersionService> serviceProvider) {
    return new VersionRepositoryFactory(module, serviceProvider);
  }

  public static VersionRepository provideVersionRepository(ServiceModule instance,
      VersionService service) {
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideVersionRepository(service));
  }

  @Override
  public VersionRepository get() {
    // No repository is stored, so every get repeats the lookup and the module call.
    return provideVersionRepository(module, serviceProvider.get());
  }
}
