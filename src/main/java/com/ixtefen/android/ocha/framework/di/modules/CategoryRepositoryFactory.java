/*
 * Builds a CategoryRepository on demand from ServiceModule.provideCategoryRepository, feeding it
 * the CategoryService from serviceProvider; the module and provider are fixed at construction and
 * only read afterwards.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.category.CategoryService;

import category.CategoryRepository;
import dagger.internal.Preconditions;

public final class CategoryRepositoryFactory implements javax.inject.Provider<CategoryRepository> {
  private final ServiceModule module;

  private final javax.inject.Provider<CategoryService> serviceProvider;

  public CategoryRepositoryFactory(ServiceModule module,
      javax.inject.Provider<CategoryService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static CategoryRepositoryFactory create(ServiceModule module,
      javax.inject.Provider<CategoryService> serviceProvider) {
    return new CategoryRepositoryFactory(module, serviceProvider);
  }

  public static CategoryRepository provideCategoryRepository(ServiceModule instance,
      CategoryService service) {
    // Callers that already hold a CategoryService can use this without a provider; a null from the
    // module raises NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryRepository(service));
  }

  @Override
  public CategoryRepository get() {
    // The service is resolved on every get, and the result passes through
    // Preconditions.checkNotNullFromProvides.
    return provideCategoryRepository(module, serviceProvider.get());
  }
}
