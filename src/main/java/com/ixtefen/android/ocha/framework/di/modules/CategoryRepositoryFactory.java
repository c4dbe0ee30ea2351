package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.category.CategoryService;

import category.CategoryRepository;
import dagger.internal.Preconditions;

/**
 * Supplies a CategoryRepository from ServiceModule, built over the CategoryService from the stored
 * provider.
 */
public final class CategoryRepositoryFactory implements je.a_2<CategoryRepository> {
  private final ServiceModule module;

  private final je.a_2<CategoryService> serviceProvider;

  public CategoryRepositoryFactory(ServiceModule module,
      je.a_2<CategoryService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static CategoryRepositoryFactory create(ServiceModule module,
      je.a_2<CategoryService> serviceProvider) {
    return new CategoryRepositoryFactory(module, serviceProvider);
  }

  public static CategoryRepository provideCategoryRepository(ServiceModule instance,
      CategoryService service) {
    return Preconditions.e(instance.provideCategoryRepository(service));
  }

  @Override
  public CategoryRepository get() {
    // The service is resolved on every get, and the result passes through Preconditions.e.
    return provideCategoryRepository(module, serviceProvider.get());
  }
}
