package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.order.OrderService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Supplies OrderService from ServiceModule, built over the Retrofit resolved at get time.
 */
public final class OrderServiceFactory implements je.a_2<OrderService> {
  private final ServiceModule module;

  private final je.a_2<Retrofit> retrofitProvider;

  public OrderServiceFactory(ServiceModule module, je.a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static OrderServiceFactory create(ServiceModule module,
      je.a_2<Retrofit> retrofitProvider) {
    return new OrderServiceFactory(module, retrofitProvider);
  }

  public static OrderService provideOrderService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.e(instance.provideOrderService(retrofit));
  }

  @Override
  public OrderService get() {
    // Every call does a fresh provider lookup, and the result passes through Preconditions.e.
    return provideOrderService(module, retrofitProvider.get());
  }
}
