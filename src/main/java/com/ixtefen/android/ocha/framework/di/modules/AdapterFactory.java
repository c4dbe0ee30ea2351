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
 * Supplies the DualScreenManager that ServiceModule builds from five inputs. firstProvider yields a
 * DualScreenHelper, secondProvider an EventBus and thirdProvider a DiskCache, followed by Gson and
 * Application.
 */
public final class AdapterFactory implements Provider {
  private final ServiceModule component;

  private final Provider<DualScreenHelper> firstProvider;

  private final Provider<EventBus> secondProvider;

  private final Provider<DiskCache> thirdProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AdapterFactory(ServiceModule component, Provider<DualScreenHelper> firstProvider,
      Provider<EventBus> secondProvider, Provider<DiskCache> thirdProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.component = component;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static AdapterFactory create(ServiceModule component,
      Provider<DualScreenHelper> firstProvider, Provider<EventBus> secondProvider,
      Provider<DiskCache> thirdProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AdapterFactory(component, firstProvider, secondProvider, thirdProvider, gsonProvider, applicationProvider);
  }

  public static DualScreenManager provideAdapter(ServiceModule component, DualScreenHelper dualScreenHelper,
      EventBus eventBus, DiskCache diskCache, Gson gson, Application application) {
    return Preconditions.checkNotNullFromProvides(component.provideDualScreenManager(dualScreenHelper, eventBus, diskCache, gson, application));
  }

  @Override
  public DualScreenManager get() {
    // Arguments are resolved left to right in the module's parameter order. If any provider
    // throws, the later ones are not asked and no Adapter is built.
    return provideAdapter(component, firstProvider.get(), secondProvider.get(), thirdProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
