/*
 * Provides VersionCheckService by handing a Retrofit, resolved at each get, to
 * ServiceModule.provideVersionCheckService; its output type is what
 * VersionCheckRepositoryFactory's provider supplies.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.login.VersionCheckService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class VersionCheckServiceFactory implements javax.inject.Provider<VersionCheckService> {
  private final ServiceModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public VersionCheckServiceFactory(ServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static VersionCheckServiceFactory create(ServiceModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new VersionCheckServiceFactory(module, retrofitProvider);
  }

  public static VersionCheckService provideVersionCheckServiceInstance(ServiceModule module,
      Retrofit retrofit) {
    // Throws NullPointerException if the module returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(module.provideVersionCheckService(retrofit));
  }

  @Override
  public VersionCheckService get() {
    // Both the Retrofit lookup and the module call repeat on every call.
    return provideVersionCheckServiceInstance(module, retrofitProvider.get());
  }
}
