package com.ixtefen.android.ocha.framework.di.modules;

import adapterhelper.CartAdapterHelper;
import cache.DiskCache;
import cartadapter.CartAdapter;
import dagger.internal.Preconditions;

/**
 * Supplies a CartAdapter built by ApplicationModule from a DiskCache and a CartAdapterHelper. Both
 * are fetched anew on every get(), and nothing is kept between calls.
 */
public final class CartAdapterFactory implements je.a_2 {
  private final ApplicationModule module;

  private final je.a_2<DiskCache> cacheProvider;

  private final je.a_2<CartAdapterHelper> helperProvider;

  public CartAdapterFactory(ApplicationModule module, je.a_2<DiskCache> cacheProvider,
      je.a_2<CartAdapterHelper> helperProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public CartAdapter get() {
    // Argument order follows the module signature: cache first, helper second.
    return proxyProvideCartAdapter(module, cacheProvider.get(), helperProvider.get());
  }

  public static CartAdapterFactory create(ApplicationModule module,
      je.a_2<DiskCache> cacheProvider, je.a_2<CartAdapterHelper> helperProvider) {
    return new CartAdapterFactory(module, cacheProvider, helperProvider);
  }

  public static CartAdapter proxyProvideCartAdapter(ApplicationModule instance, DiskCache cache,
      CartAdapterHelper helper) {
    return Preconditions.e(instance.provideCartAdapter(cache, helper));
  }
}
