package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.host.ShopHostInfoService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import shophost.ShopHostAdapter;

/**
 * Members here are named for a binding, but the type supplied is ShopHostAdapter.
 * ServiceModule2.provideShopHostAdapter builds it from a ShopHostInfoService.
 */
public final class ShopHostInfoBindingFactory implements Provider {
  /**
   * The module is ServiceModule2, whose provideShopHostAdapter does the building.
   */
  private final ServiceModule2 component;

  /**
   * Read once per get(); the factory keeps neither the service nor the adapter between calls.
   */
  private final Provider<ShopHostInfoService> shopHostInfoServiceProvider;

  public ShopHostInfoBindingFactory(ServiceModule2 component,
      Provider<ShopHostInfoService> shopHostInfoServiceProvider) {
    this.component = component;
    this.shopHostInfoServiceProvider = shopHostInfoServiceProvider;
  }

  public static ShopHostInfoBindingFactory create(ServiceModule2 component,
      Provider<ShopHostInfoService> shopHostInfoServiceProvider) {
    return new ShopHostInfoBindingFactory(component, shopHostInfoServiceProvider);
  }

  /**
   * Callers holding a ShopHostInfoService can call this directly; checkNotNullFromProvides throws
   * NullPointerException if the module returns null, otherwise it returns the same reference.
   */
  public static ShopHostAdapter provideShopHostInfoBinding(ServiceModule2 component,
      ShopHostInfoService shopHostInfoService) {
    return Preconditions.checkNotNullFromProvides(component.provideShopHostAdapter(shopHostInfoService));
  }

  /**
   * Narrows the raw Provider's Object return to ShopHostAdapter, so callers of this class need no
   * cast.
   */
  @Override
  public ShopHostAdapter get() {
    return provideShopHostInfoBinding(component, shopHostInfoServiceProvider.get());
  }
}
