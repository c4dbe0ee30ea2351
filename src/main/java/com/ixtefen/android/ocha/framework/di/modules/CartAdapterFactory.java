/*
 * Supplies a CartAdapter by fetching a DiskCache and a CartAdapterHelper from their providers and
 * handing both to ApplicationModule.provideCartAdapter.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import adapterhelper.CartAdapterHelper;
import cache.DiskCache;
import cartadapter.CartAdapter;
import dagger.internal.Preconditions;

public final class CartAdapterFactory implements javax.inject.Provider {
  private final ApplicationModule module;

  private final javax.inject.Provider<DiskCache> cacheProvider;

  private final javax.inject.Provider<CartAdapterHelper> helperProvider;

  public CartAdapterFactory(ApplicationModule module, javax.inject.Provider<DiskCache> cacheProvider,
      javax.inject.Provider<CartAdapterHelper> helperProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public CartAdapter get() {
    // Java evaluates arguments left to right, so on each get() call the cache provider is asked
    // before the helper provider. The factory keeps no result between calls.
    return proxyProvideCartAdapter(module, cacheProvider.get(), helperProvider.get());
  }

  public static CartAdapterFactory create(ApplicationModule module,
      javax.inject.Provider<DiskCache> cacheProvider, javax.inject.Provider<CartAdapterHelper> helperProvider) {
    return new CartAdapterFactory(module, cacheProvider, helperProvider);
  }

  /**
   * Any null from provideCartAdapter is rejected by checkNotNullFromProvides with a
   * NullPointerException rather than passed on to the caller.
   */
  public static CartAdapter proxyProvideCartAdapter(ApplicationModule instance, DiskCache cache,
      CartAdapterHelper helper) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartAdapter(cache, helper));
  }
}
