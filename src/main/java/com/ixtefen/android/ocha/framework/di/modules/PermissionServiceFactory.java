/*
 * Exposes ServiceModule.providePermissionService as a Provider of PermissionService built from a
 * Retrofit; get() and the static providePermissionService share this single path.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.permission.PermissionService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PermissionServiceFactory implements Provider {
  private final ServiceModule component;

  private final Provider<Retrofit> retrofitProvider;

  public PermissionServiceFactory(ServiceModule component,
      Provider<Retrofit> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static PermissionServiceFactory create(ServiceModule component,
      Provider<Retrofit> retrofitProvider) {
    return new PermissionServiceFactory(component, retrofitProvider);
  }

  /**
   * Callers holding a Retrofit can use this directly; checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static PermissionService providePermissionService(ServiceModule component,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(component.providePermissionService(retrofit));
  }

  /**
   * Asks retrofitProvider anew on each call and keeps no service.
   */
  @Override
  public PermissionService get() {
    return providePermissionService(component, retrofitProvider.get());
  }
}
