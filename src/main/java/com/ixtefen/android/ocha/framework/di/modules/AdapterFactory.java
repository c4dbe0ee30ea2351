/*
 * Adapts ServiceModule.provideDualScreenManager to the Provider interface. The constructor or
 * create stores the module and five providers. Each get() pulls one value from every provider and
 * hands them to the static provideAdapter, which calls the module and rejects a null result. The
 * factory keeps no instance, so every get() runs the module method again and any sharing must come
 * from the providers or the module.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import android.app.Application;

import com.google.gson.Gson;

import dualscreen.DualScreenManager;
import dualscreen.DualScreenHelper;
import cache.DiskCache;
import dagger.internal.Preconditions;
import eventbus.EventBus;
import javax.inject.Provider;

/**
 * Supplies the DualScreenManager that ServiceModule builds from five inputs: a DualScreenHelper, an
 * EventBus, a DiskCache, Gson and the Application.
 */
public final class AdapterFactory implements Provider {
  /**
   * Module instance whose provideDualScreenManager does the building; it is held for the life of
   * the factory and never replaced.
   */
  private final ServiceModule component;

  private final Provider<DualScreenHelper> dualScreenHelperProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AdapterFactory(ServiceModule component, Provider<DualScreenHelper> dualScreenHelperProvider,
      Provider<EventBus> eventBusProvider, Provider<DiskCache> diskCacheProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.component = component;
    this.dualScreenHelperProvider = dualScreenHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static counterpart of the constructor that adds no checks, so a null provider only fails when
   * get() dereferences it.
   */
  public static AdapterFactory create(ServiceModule component,
      Provider<DualScreenHelper> dualScreenHelperProvider, Provider<EventBus> eventBusProvider,
      Provider<DiskCache> diskCacheProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AdapterFactory(component, dualScreenHelperProvider, eventBusProvider, diskCacheProvider, gsonProvider, applicationProvider);
  }

  /**
   * Usable without a factory when all five values are already at hand; checkNotNullFromProvides
   * throws NullPointerException if the module returns null, and otherwise returns the same
   * reference.
   */
  public static DualScreenManager provideAdapter(ServiceModule component, DualScreenHelper dualScreenHelper,
      EventBus eventBus, DiskCache diskCache, Gson gson, Application application) {
    return Preconditions.checkNotNullFromProvides(component.provideDualScreenManager(dualScreenHelper, eventBus, diskCache, gson, application));
  }

  /**
   * Narrows the raw Provider's Object return to DualScreenManager, so callers of this class need
   * no cast.
   */
  @Override
  public DualScreenManager get() {
    // Arguments are resolved left to right in the module's parameter order. If any provider
    // throws, the later ones are not asked and no DualScreenManager is built.
    return provideAdapter(component, dualScreenHelperProvider.get(), eventBusProvider.get(), diskCacheProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
