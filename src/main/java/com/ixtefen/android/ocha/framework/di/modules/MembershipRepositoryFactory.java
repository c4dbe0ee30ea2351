/*
 * Supplies MembershipRepository on demand by resolving a MembershipService and handing it to
 * ServiceModule.provideMembershipRepository; the factory holds no instance between calls.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.membership.MembershipService;

import dagger.internal.Preconditions;
import membership.MembershipRepository;

public final class MembershipRepositoryFactory implements javax.inject.Provider<MembershipRepository> {
  private final ServiceModule module;

  private final javax.inject.Provider<MembershipService> serviceProvider;

  public MembershipRepositoryFactory(ServiceModule module,
      javax.inject.Provider<MembershipService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static MembershipRepositoryFactory create(ServiceModule module,
      javax.inject.Provider<MembershipService> serviceProvider) {
    return new MembershipRepositoryFactory(module, serviceProvider);
  }

  public static MembershipRepository provideMembershipRepository(ServiceModule instance,
      MembershipService service) {
    // Throws NullPointerException instead of returning null if the module's method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideMembershipRepository(service));
  }

  @Override
  public MembershipRepository get() {
    // The MembershipService is resolved first, on every call, before the module is consulted.
    return provideMembershipRepository(module, serviceProvider.get());
  }
}
