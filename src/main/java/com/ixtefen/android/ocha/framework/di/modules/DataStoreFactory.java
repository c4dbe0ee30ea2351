/*
 * Turns the argument-free ServiceModule.provideStagingMenuData into a Provider, so each get() is
 * exactly one module call guarded by a null check.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import menu.StagingMenuData;

/**
 * Takes no other provider. The StagingMenuData comes from ServiceModule.provideStagingMenuData.
 */
public final class DataStoreFactory implements Provider {
  private final ServiceModule component;

  public DataStoreFactory(ServiceModule component) {
    this.component = component;
  }

  public static DataStoreFactory create(ServiceModule component) {
    return new DataStoreFactory(component);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides when the module returns null;
   * otherwise the module's StagingMenuData is returned unchanged.
   */
  public static StagingMenuData provideDataStore(ServiceModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideStagingMenuData());
  }

  @Override
  public StagingMenuData get() {
    return provideDataStore(component);
  }
}
