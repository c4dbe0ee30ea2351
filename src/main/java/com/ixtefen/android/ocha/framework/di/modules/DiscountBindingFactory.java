/*
 * Connects a DiscountService provider to ServiceModule.provideDiscountRepository. get() first
 * obtains the service, then the static provideDiscountBinding builds the repository and rejects a
 * null result. The service is fetched before the module runs, so an exception from the service
 * provider stops the build.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.discount.DiscountService;

import dagger.internal.Preconditions;
import discount.DiscountRepository;
import javax.inject.Provider;

/**
 * Supplies the DiscountRepository that ServiceModule builds on top of a DiscountService.
 */
public final class DiscountBindingFactory implements Provider {
  private final ServiceModule component;

  /**
   * Source of the DiscountService, asked once on every get() call.
   */
  private final Provider<DiscountService> discountServiceProvider;

  public DiscountBindingFactory(ServiceModule component,
      Provider<DiscountService> discountServiceProvider) {
    this.component = component;
    this.discountServiceProvider = discountServiceProvider;
  }

  public static DiscountBindingFactory create(ServiceModule component,
      Provider<DiscountService> discountServiceProvider) {
    return new DiscountBindingFactory(component, discountServiceProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module yields null;
   * otherwise returns the module's repository as is.
   */
  public static DiscountRepository provideDiscountBinding(ServiceModule component,
      DiscountService discountService) {
    return Preconditions.checkNotNullFromProvides(component.provideDiscountRepository(discountService));
  }

  @Override
  public DiscountRepository get() {
    return provideDiscountBinding(component, discountServiceProvider.get());
  }
}
