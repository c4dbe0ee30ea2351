package com.ixtefen.android.ocha.framework.di.modules;

import extension.ExtensionRepository;
import dagger.internal.Preconditions;
import extensionsetting.ExtensionSettings;
import executor.BatchExecutor;
import javax.inject.Provider;

/**
 * Supplies ExtensionRepository from ServiceModule. firstProvider yields the ExtensionSettings and
 * secondProvider a BatchExecutor.
 */
public final class CompositeServiceFactory implements Provider {
  private final ServiceModule component;

  private final Provider<ExtensionSettings> firstProvider;

  private final Provider<BatchExecutor> secondProvider;

  public CompositeServiceFactory(ServiceModule component, Provider<ExtensionSettings> firstProvider,
      Provider<BatchExecutor> secondProvider) {
    this.component = component;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static CompositeServiceFactory create(ServiceModule component,
      Provider<ExtensionSettings> firstProvider, Provider<BatchExecutor> secondProvider) {
    return new CompositeServiceFactory(component, firstProvider, secondProvider);
  }

  public static ExtensionRepository provideCompositeService(ServiceModule component,
      ExtensionSettings first, BatchExecutor second) {
    return Preconditions.checkNotNullFromProvides(component.provideExtensionRepository(first, second));
  }

  @Override
  public ExtensionRepository get() {
    // Left-to-right evaluation fetches the ExtensionSettings before the BatchExecutor. If the first
    // provider throws, the executor is never requested and the module is not called.
    return provideCompositeService(component, firstProvider.get(), secondProvider.get());
  }
}
