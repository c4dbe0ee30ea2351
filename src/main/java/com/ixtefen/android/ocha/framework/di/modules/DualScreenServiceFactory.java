/*
 * Adapts ServiceModule.provideDualScreenService into a javax.inject.Provider: the module and the
 * Retrofit provider are captured once, and every get pulls a Retrofit and asks the module for a
 * DualScreenService.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.dualscreen.DualScreenService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class DualScreenServiceFactory implements javax.inject.Provider<DualScreenService> {
  private final ServiceModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public DualScreenServiceFactory(ServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static DualScreenServiceFactory create(ServiceModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new DualScreenServiceFactory(module, retrofitProvider);
  }

  public static DualScreenService provideDualScreenService(ServiceModule instance,
      Retrofit retrofit) {
    // Static, so callers that already hold the module and a Retrofit can skip the provider. The
    // result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideDualScreenService(retrofit));
  }

  @Override
  public DualScreenService get() {
    // Nothing is memoized, so repeated gets repeat the module call; sharing one instance has to
    // come from the module or from whatever wraps this provider.
    return provideDualScreenService(module, retrofitProvider.get());
  }
}
