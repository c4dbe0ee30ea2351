/*
 * Supplies a StagingCart from ServiceModule.provideCartModel, which needs no other dependency.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import dagger.internal.Preconditions;

public final class CartModelFactory implements javax.inject.Provider {
  private final ServiceModule module;

  public CartModelFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public StagingCart get() {
    // provideCartModel constructs a new StagingCart each time, so two get() calls return two
    // distinct objects.
    return proxyProvideCartModel(module);
  }

  public static CartModelFactory create(ServiceModule module) {
    return new CartModelFactory(module);
  }

  public static StagingCart proxyProvideCartModel(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartModel());
  }
}
