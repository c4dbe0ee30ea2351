/*
 * Exposes ServiceModule.provideCategoryService as a Provider of CategoryService built from a
 * Retrofit; get() delegates to the static provideCategoryService, so callers already holding a
 * Retrofit can skip the factory.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.category.CategoryService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CategoryServiceFactory implements Provider {
  private final ServiceModule component;

  private final Provider<Retrofit> retrofitProvider;

  public CategoryServiceFactory(ServiceModule component, Provider<Retrofit> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static CategoryServiceFactory create(ServiceModule component,
      Provider<Retrofit> retrofitProvider) {
    return new CategoryServiceFactory(component, retrofitProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module returns null.
   */
  public static CategoryService provideCategoryService(ServiceModule component, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(component.provideCategoryService(retrofit));
  }

  /**
   * Asks retrofitProvider on every call and stores nothing.
   */
  @Override
  public CategoryService get() {
    return provideCategoryService(component, retrofitProvider.get());
  }
}
