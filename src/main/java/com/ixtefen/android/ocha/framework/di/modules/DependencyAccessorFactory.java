/*
 * Makes ServiceModule.provideConfigRepositoryDefault available as a Provider of ConfigRepository2;
 * get() forwards to the static provideDependencyAccessor, whose only logic is a null check on the
 * module result.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import configdefault.ConfigRepository2;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Needs no other provider. The ConfigRepository2 comes from
 * ServiceModule.provideConfigRepositoryDefault alone.
 */
public final class DependencyAccessorFactory implements Provider {
  private final ServiceModule component;

  public DependencyAccessorFactory(ServiceModule component) {
    this.component = component;
  }

  public static DependencyAccessorFactory create(ServiceModule component) {
    return new DependencyAccessorFactory(component);
  }

  /**
   * A null from the module raises NullPointerException; nothing is cached, so each call reaches
   * the module again.
   */
  public static ConfigRepository2 provideDependencyAccessor(ServiceModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideConfigRepositoryDefault());
  }

  @Override
  public ConfigRepository2 get() {
    return provideDependencyAccessor(component);
  }
}
