/*
 * Supplies DiscountService by handing a Retrofit from retrofitProvider to
 * ServiceModule.provideDiscountService; get() and the static provideDiscountService run the same
 * path.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.discount.DiscountService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DiscountServiceFactory implements Provider {
  private final ServiceModule component;

  private final Provider<Retrofit> retrofitProvider;

  public DiscountServiceFactory(ServiceModule component, Provider<Retrofit> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static DiscountServiceFactory create(ServiceModule component,
      Provider<Retrofit> retrofitProvider) {
    return new DiscountServiceFactory(component, retrofitProvider);
  }

  /**
   * A null module result is turned into a NullPointerException by checkNotNullFromProvides.
   */
  public static DiscountService provideDiscountService(ServiceModule component,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(component.provideDiscountService(retrofit));
  }

  /**
   * Asks for a Retrofit on every call and caches nothing.
   */
  @Override
  public DiscountService get() {
    return provideDiscountService(component, retrofitProvider.get());
  }
}
