/*
 * Provides ItemModifierService from ServiceModule.provideItemModifierService using a Retrofit from
 * retrofitProvider; its output is the type ItemModifierRepositoryFactory's provider supplies.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.itemmodifier.ItemModifierService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ItemModifierServiceFactory implements javax.inject.Provider<ItemModifierService> {
  private final ServiceModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public ItemModifierServiceFactory(ServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ItemModifierServiceFactory create(ServiceModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new ItemModifierServiceFactory(module, retrofitProvider);
  }

  /**
   * Static so the same construction can run with an explicit module and Retrofit, bypassing the
   * stored providers.
   */
  public static ItemModifierService provideItemModifierService(ServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemModifierService(retrofit));
  }

  @Override
  public ItemModifierService get() {
    // A fresh provider lookup and module call happen on every get, and the result passes through
    // Preconditions.checkNotNullFromProvides.
    return provideItemModifierService(module, retrofitProvider.get());
  }
}
