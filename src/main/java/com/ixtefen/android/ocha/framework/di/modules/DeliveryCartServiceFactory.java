/*
 * Supplies DeliveryCartService by passing a Retrofit from the stored provider to
 * ServiceModule.provideDeliveryCartService. The static provideDeliveryCartService serves callers
 * that already have a Retrofit.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.delivery.deliverycart.service.DeliveryCartService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DeliveryCartServiceFactory implements Provider {
  private final ServiceModule component;

  /**
   * Queried once per get(); the factory keeps neither the Retrofit nor the service.
   */
  private final Provider<Retrofit> retrofitProvider;

  public DeliveryCartServiceFactory(ServiceModule component,
      Provider<Retrofit> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static DeliveryCartServiceFactory create(ServiceModule component,
      Provider<Retrofit> retrofitProvider) {
    return new DeliveryCartServiceFactory(component, retrofitProvider);
  }

  /**
   * A null module result makes checkNotNullFromProvides throw NullPointerException.
   */
  public static DeliveryCartService provideDeliveryCartService(ServiceModule component,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(component.provideDeliveryCartService(retrofit));
  }

  /**
   * Narrows the raw Provider's Object return to DeliveryCartService.
   */
  @Override
  public DeliveryCartService get() {
    return provideDeliveryCartService(component, retrofitProvider.get());
  }
}
