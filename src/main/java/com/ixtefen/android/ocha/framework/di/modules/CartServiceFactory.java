/*
 * Supplies a DiskCache by passing the Application from its provider to
 * ApplicationModule.provideDiskCache.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import android.app.Application;

import cache.DiskCache;
import dagger.internal.Preconditions;

public final class CartServiceFactory implements javax.inject.Provider {
  private final ApplicationModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public CartServiceFactory(ApplicationModule module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DiskCache get() {
    // The factory stores no cache of its own, so each get() call runs provideDiskCache again with
    // the Application the provider returns.
    return proxyProvideDiskCache(module, applicationProvider.get());
  }

  public static CartServiceFactory create(ApplicationModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new CartServiceFactory(module, applicationProvider);
  }

  /**
   * The Application is passed as the context argument. A null return raises NullPointerException
   * through checkNotNullFromProvides.
   */
  public static DiskCache proxyProvideDiskCache(ApplicationModule instance, Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDiskCache(context));
  }
}
