/*
 * Joins an ItemService provider to ServiceModule.provideItemRepository: get() fetches the service,
 * and the static provideItemBinding has the module build the repository and checks the result for
 * null.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.item.ItemService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import item.ItemRepository;

/**
 * Supplies the ItemRepository that ServiceModule builds on top of an ItemService.
 */
public final class ItemBindingFactory implements Provider {
  private final ServiceModule component;

  /**
   * Queried on every get() call; the service is not stored.
   */
  private final Provider<ItemService> itemServiceProvider;

  public ItemBindingFactory(ServiceModule component, Provider<ItemService> itemServiceProvider) {
    this.component = component;
    this.itemServiceProvider = itemServiceProvider;
  }

  public static ItemBindingFactory create(ServiceModule component,
      Provider<ItemService> itemServiceProvider) {
    return new ItemBindingFactory(component, itemServiceProvider);
  }

  /**
   * A null repository from the module raises NullPointerException via checkNotNullFromProvides.
   */
  public static ItemRepository provideItemBinding(ServiceModule component, ItemService itemService) {
    return Preconditions.checkNotNullFromProvides(component.provideItemRepository(itemService));
  }

  /**
   * Narrows the raw Provider's Object return to ItemRepository.
   */
  @Override
  public ItemRepository get() {
    return provideItemBinding(component, itemServiceProvider.get());
  }
}
