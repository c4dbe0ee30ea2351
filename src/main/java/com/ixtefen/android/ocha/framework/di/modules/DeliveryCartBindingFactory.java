package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.delivery.deliverycart.service.DeliveryCartService;

import dagger.internal.Preconditions;
import deliverycart.DeliveryCartRepository;
import javax.inject.Provider;

/**
 * Supplies the DeliveryCartRepository that ServiceModule builds from a DeliveryCartService.
 */
public final class DeliveryCartBindingFactory implements Provider {
  private final ServiceModule component;

  private final Provider<DeliveryCartService> deliveryCartServiceProvider;

  public DeliveryCartBindingFactory(ServiceModule component,
      Provider<DeliveryCartService> deliveryCartServiceProvider) {
    this.component = component;
    this.deliveryCartServiceProvider = deliveryCartServiceProvider;
  }

  public static DeliveryCartBindingFactory create(ServiceModule component,
      Provider<DeliveryCartService> deliveryCartServiceProvider) {
    return new DeliveryCartBindingFactory(component, deliveryCartServiceProvider);
  }

  public static DeliveryCartRepository provideDeliveryCartBinding(ServiceModule component,
      DeliveryCartService deliveryCartService) {
    // The module result passes through Preconditions.checkNotNullFromProvides before it reaches
    // the caller. Call this static form when the service is already at hand.
    return Preconditions.checkNotNullFromProvides(component.provideDeliveryCartRepository(deliveryCartService));
  }

  @Override
  public DeliveryCartRepository get() {
    return provideDeliveryCartBinding(component, deliveryCartServiceProvider.get());
  }
}
