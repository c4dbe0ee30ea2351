/*
 * Exposes ServiceModule.provideVersionService as a provider of VersionService, the type
 * VersionRepositoryFactory's provider passes to its module call.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.version.VersionService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class VersionServiceFactory implements javax.inject.Provider<VersionService> {
  private final ServiceModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public VersionServiceFactory(ServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static VersionServiceFactory create(ServiceModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new VersionServiceFactory(module, retrofitProvider);
  }

  public static VersionService provideVersionService(ServiceModule instance, Retrofit retrofit) {
    // Throws NullPointerException rather than returning null if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideVersionService(retrofit));
  }

  @Override
  public VersionService get() {
    // The Retrofit is looked up on every call and no service is cached.
    return provideVersionService(module, retrofitProvider.get());
  }
}
