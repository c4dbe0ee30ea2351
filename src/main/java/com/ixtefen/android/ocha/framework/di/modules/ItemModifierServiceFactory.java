package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.itemmodifier.ItemModifierService;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Supplies ItemModifierService from ServiceModule, built over the Retrofit resolved when get is
 * called.
 */
public final class ItemModifierServiceFactory implements je.a_2<ItemModifierService> {
  private final ServiceModule module;

  private final je.a_2<Retrofit> retrofitProvider;

  public ItemModifierServiceFactory(ServiceModule module, je.a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ItemModifierServiceFactory create(ServiceModule module,
      je.a_2<Retrofit> retrofitProvider) {
    return new ItemModifierServiceFactory(module, retrofitProvider);
  }

  public static ItemModifierService provideItemModifierService(ServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.e(instance.provideItemModifierService(retrofit));
  }

  @Override
  public ItemModifierService get() {
    // A fresh provider lookup and module call happen on every get, and the result passes through
    // Preconditions.e.
    return provideItemModifierService(module, retrofitProvider.get());
  }
}
