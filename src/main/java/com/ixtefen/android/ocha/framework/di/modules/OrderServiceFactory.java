/*
 * Supplies OrderService from ServiceModule.provideOrderService, feeding it a Retrofit taken from
 * retrofitProvider; its output type matches what OrderRepositoryFactory's provider supplies.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.order.OrderService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class OrderServiceFactory implements javax.inject.Provider<OrderService> {
  private final ServiceModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public OrderServiceFactory(ServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static OrderServiceFactory create(ServiceModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new OrderServiceFactory(module, retrofitProvider);
  }

  /**
   * Lets callers holding a module and a Retrofit build the service directly; the same check
   * applies, so a null module result throws NullPointerException.
   */
  public static OrderService provideOrderService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderService(retrofit));
  }

  @Override
  public OrderService get() {
    // Every call does a fresh provider lookup, and the result passes through
    // Preconditions.checkNotNullFromProvides.
    return provideOrderService(module, retrofitProvider.get());
  }
}
