/*
 * Wraps a module call in a javax.inject.Provider so a CartHelper is requested lazily; nothing is
 * built until get runs, and each get asks the CartService provider again.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.cart.CartService;

import carthelper.CartHelper;
import dagger.internal.Preconditions;

/**
 * Supplies a CartHelper through ServiceModule.provideCartHelper, built over a
 * CartService.
 */
public final class CartRepositoryFactory2 implements javax.inject.Provider<CartHelper> {
  private final ServiceModule module;

  private final javax.inject.Provider<CartService> serviceProvider;

  public CartRepositoryFactory2(ServiceModule module, javax.inject.Provider<CartService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static CartRepositoryFactory2 create(ServiceModule module,
      javax.inject.Provider<CartService> serviceProvider) {
    return new CartRepositoryFactory2(module, serviceProvider);
  }

  /**
   * Throws a NullPointerException instead of returning null when provideCartHelper yields null.
   */
  public static CartHelper provideCartRepository(ServiceModule instance, CartService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartHelper(service));
  }

  @Override
  public CartHelper get() {
    // No instance is cached here, so two gets can give two CartHelpers unless the module or the
    // CartService provider reuses one.
    return provideCartRepository(module, serviceProvider.get());
  }
}
