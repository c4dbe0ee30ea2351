package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.dualscreen.DualScreenService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Supplies DualScreenService from ServiceModule, using the Retrofit resolved at get time.
 */
public final class DualScreenServiceFactory implements je.a_2<DualScreenService> {
  private final ServiceModule module;

  private final je.a_2<Retrofit> retrofitProvider;

  public DualScreenServiceFactory(ServiceModule module, je.a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static DualScreenServiceFactory create(ServiceModule module,
      je.a_2<Retrofit> retrofitProvider) {
    return new DualScreenServiceFactory(module, retrofitProvider);
  }

  public static DualScreenService provideDualScreenService(ServiceModule instance,
      Retrofit retrofit) {
    // Static, so callers that already hold the module and a Retrofit can skip the provider. The
    // result passes through Preconditions.e.
    return Preconditions.e(instance.provideDualScreenService(retrofit));
  }

  @Override
  public DualScreenService get() {
    return provideDualScreenService(module, retrofitProvider.get());
  }
}
