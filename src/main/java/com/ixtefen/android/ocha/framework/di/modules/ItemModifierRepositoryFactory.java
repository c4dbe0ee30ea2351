/*
 * Creates ItemModifierRepository instances through ServiceModule.provideItemModifierRepository,
 * taking the ItemModifierService from its stored provider each time get runs; both fields are
 * final and set once in the constructor.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.itemmodifier.ItemModifierService;

import dagger.internal.Preconditions;
import itemmodifier.ItemModifierRepository;

public final class ItemModifierRepositoryFactory implements javax.inject.Provider<ItemModifierRepository> {
  private final ServiceModule module;

  private final javax.inject.Provider<ItemModifierService> serviceProvider;

  public ItemModifierRepositoryFactory(ServiceModule module,
      javax.inject.Provider<ItemModifierService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static ItemModifierRepositoryFactory create(ServiceModule module,
      javax.inject.Provider<ItemModifierService> serviceProvider) {
    return new ItemModifierRepositoryFactory(module, serviceProvider);
  }

  public static ItemModifierRepository provideItemModifierRepository(ServiceModule instance,
      ItemModifierService service) {
    // A null result from the module throws NullPointerException here, so this static path and get
    // share the same non-null rule.
    return Preconditions.checkNotNullFromProvides(instance.provideItemModifierRepository(service));
  }

  @Override
  public ItemModifierRepository get() {
    // The service is fetched before the module call, so a failure in serviceProvider surfaces
    // before any repository is built.
    return provideItemModifierRepository(module, serviceProvider.get());
  }
}
