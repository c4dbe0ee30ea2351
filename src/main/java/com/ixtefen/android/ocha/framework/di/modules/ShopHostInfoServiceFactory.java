/*
 * Supplies ShopHostInfoService by handing a Retrofit from the stored provider to
 * ServiceModule2.provideShopHostInfoService; get() delegates to the static
 * provideShopHostInfoService.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.host.ShopHostInfoService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ShopHostInfoServiceFactory implements Provider {
  /**
   * Holds ServiceModule2, not ServiceModule.
   */
  private final ServiceModule2 component;

  private final Provider<Retrofit> retrofitProvider;

  public ShopHostInfoServiceFactory(ServiceModule2 component,
      Provider<Retrofit> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static ShopHostInfoServiceFactory create(ServiceModule2 component,
      Provider<Retrofit> retrofitProvider) {
    return new ShopHostInfoServiceFactory(component, retrofitProvider);
  }

  /**
   * A null module result makes checkNotNullFromProvides throw NullPointerException.
   */
  public static ShopHostInfoService provideShopHostInfoService(ServiceModule2 component,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(component.provideShopHostInfoService(retrofit));
  }

  /**
   * Asks for a Retrofit on every call and caches no service.
   */
  @Override
  public ShopHostInfoService get() {
    return provideShopHostInfoService(component, retrofitProvider.get());
  }
}
