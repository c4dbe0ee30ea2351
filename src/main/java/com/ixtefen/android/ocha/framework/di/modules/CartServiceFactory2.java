/*
 * Turns ServiceModule.provideCartService into a provider of CartService: on each get a Retrofit
 * comes from the stored provider and is handed to the module, whose checked result is returned.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.cart.CartService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class CartServiceFactory2 implements javax.inject.Provider<CartService> {
  private final ServiceModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public CartServiceFactory2(ServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CartServiceFactory2 create(ServiceModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new CartServiceFactory2(module, retrofitProvider);
  }

  public static CartService provideCartService(ServiceModule instance, Retrofit retrofit) {
    // A null from provideCartService becomes a NullPointerException here, so callers never see
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideCartService(retrofit));
  }

  @Override
  public CartService get() {
    return provideCartService(module, retrofitProvider.get());
  }
}
