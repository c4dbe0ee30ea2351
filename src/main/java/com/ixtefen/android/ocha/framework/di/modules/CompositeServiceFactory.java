package com.ixtefen.android.ocha.framework.di.modules;

import composite.CompositeService;
import dagger.internal.Preconditions;
import dependency.FirstDependency;
import executor.BatchExecutor;
import javax.inject.Provider;

/**
 * Supplies CompositeService from ServiceModule. firstProvider yields a FirstDependency and
 * secondProvider a BatchExecutor.
 */
public final class CompositeServiceFactory implements Provider {
  private final ServiceModule component;

  private final Provider<FirstDependency> firstProvider;

  private final Provider<BatchExecutor> secondProvider;

  public CompositeServiceFactory(ServiceModule component, Provider<FirstDependency> firstProvider,
      Provider<BatchExecutor> secondProvider) {
    this.component = component;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static CompositeServiceFactory create(ServiceModule component,
      Provider<FirstDependency> firstProvider, Provider<BatchExecutor> secondProvider) {
    return new CompositeServiceFactory(component, firstProvider, secondProvider);
  }

  public static CompositeService provideCompositeService(ServiceModule component,
      FirstDependency first, BatchExecutor second) {
    return Preconditions.checkNotNullFromProvides(component.provideCompositeService(first, second));
  }

  @Override
  public CompositeService get() {
    // Left-to-right evaluation fetches the FirstDependency before the BatchExecutor. If the first
    // provider throws, the executor is never requested and the module is not called.
    return provideCompositeService(component, firstProvider.get(), secondProvider.get());
  }
}
