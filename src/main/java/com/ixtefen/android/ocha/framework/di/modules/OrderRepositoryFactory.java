/*
 * Builds OrderRepository through ServiceModule.provideOrderRepository from an OrderService fetched
 * from serviceProvider at get time, so the service is not created when the factory is.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.order.OrderService;

import dagger.internal.Preconditions;
import app.order.OrderRepository;

public final class OrderRepositoryFactory implements javax.inject.Provider<OrderRepository> {
  private final ServiceModule module;

  private final javax.inject.Provider<OrderService> serviceProvider;

  public OrderRepositoryFactory(ServiceModule module, javax.inject.Provider<OrderService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static OrderRepositoryFactory create(ServiceModule module,
      javax.inject.Provider<OrderService> serviceProvider) {
    return new OrderRepositoryFactory(module, serviceProvider);
  }

  public static OrderRepository provideOrderRepository(ServiceModule instance,
      OrderService service) {
    // A null from the module raises NullPointerException here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderRepository(service));
  }

  @Override
  public OrderRepository get() {
    // No field caches the repository; each get repeats both steps.
    return provideOrderRepository(module, serviceProvider.get());
  }
}
