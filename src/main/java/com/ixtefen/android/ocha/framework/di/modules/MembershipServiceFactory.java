package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.membership.MembershipService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Supplies MembershipService from ServiceModule, built on the Retrofit the provider returns.
 */
public final class MembershipServiceFactory implements je.a_2<MembershipService> {
  private final ServiceModule module;

  private final je.a_2<Retrofit> retrofitProvider;

  public MembershipServiceFactory(ServiceModule module, je.a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembershipServiceFactory create(ServiceModule module,
      je.a_2<Retrofit> retrofitProvider) {
    return new MembershipServiceFactory(module, retrofitProvider);
  }

  public static MembershipService provideMembershipService(ServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.e(instance.provideMembershipService(retrofit));
  }

  @Override
  public MembershipService get() {
    // The Retrofit is resolved on every call, so each get asks the module for a new service.
    return provideMembershipService(module, retrofitProvider.get());
  }
}
