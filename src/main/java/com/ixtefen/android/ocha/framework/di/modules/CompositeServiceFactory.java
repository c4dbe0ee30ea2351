package com.ixtefen.android.ocha.framework.di.modules;

import extension.ExtensionRepository;
import dagger.internal.Preconditions;
import extensionsetting.ExtensionSettings;
import executor.BatchExecutor;
import javax.inject.Provider;

/**
 * Supplies ExtensionRepository from ServiceModule, built from the ExtensionSettings and a
 * BatchExecutor.
 */
public final class CompositeServiceFactory implements Provider {
  private final ServiceModule component;

  private final Provider<ExtensionSettings> extensionSettingsProvider;

  private final Provider<BatchExecutor> batchExecutorProvider;

  public CompositeServiceFactory(ServiceModule component, Provider<ExtensionSettings> extensionSettingsProvider,
      Provider<BatchExecutor> batchExecutorProvider) {
    this.component = component;
    this.extensionSettingsProvider = extensionSettingsProvider;
    this.batchExecutorProvider = batchExecutorProvider;
  }

  public static CompositeServiceFactory create(ServiceModule component,
      Provider<ExtensionSettings> extensionSettingsProvider, Provider<BatchExecutor> batchExecutorProvider) {
    return new CompositeServiceFactory(component, extensionSettingsProvider, batchExecutorProvider);
  }

  public static ExtensionRepository provideCompositeService(ServiceModule component,
      ExtensionSettings extensionSettings, BatchExecutor batchExecutor) {
    return Preconditions.checkNotNullFromProvides(component.provideExtensionRepository(extensionSettings, batchExecutor));
  }

  @Override
  public ExtensionRepository get() {
    // Left-to-right evaluation fetches the ExtensionSettings before the BatchExecutor. If the first
    // provider throws, the executor is never requested and the module is not called.
    return provideCompositeService(component, extensionSettingsProvider.get(), batchExecutorProvider.get());
  }
}
