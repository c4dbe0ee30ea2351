/*
 * Exposes ServiceModule.provideMembershipService as a javax.inject.Provider; its output type is
 * what MembershipRepositoryFactory's provider takes, so the two can chain from Retrofit to
 * repository.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.membership.MembershipService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class MembershipServiceFactory implements javax.inject.Provider<MembershipService> {
  private final ServiceModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public MembershipServiceFactory(ServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembershipServiceFactory create(ServiceModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new MembershipServiceFactory(module, retrofitProvider);
  }

  public static MembershipService provideMembershipService(ServiceModule instance,
      Retrofit retrofit) {
    // A null from the module becomes a NullPointerException, so get cannot return null.
    return Preconditions.checkNotNullFromProvides(instance.provideMembershipService(retrofit));
  }

  @Override
  public MembershipService get() {
    // Each call resolves Retrofit again and repeats the module call.
    return provideMembershipService(module, retrofitProvider.get());
  }
}
