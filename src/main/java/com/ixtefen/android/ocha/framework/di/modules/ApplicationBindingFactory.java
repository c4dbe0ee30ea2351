/*
 * Wraps ServiceModule.provideApplicationRepository as a Provider: get() fetches the Application
 * and passes it, with the stored module, to the static provideApplicationBinding, which calls the
 * module on every request.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import android.app.Application;

import application.ApplicationRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ApplicationRepository by passing the Application to
 * ServiceModule.provideApplicationRepository.
 */
public final class ApplicationBindingFactory implements Provider {
  private final ServiceModule component;

  private final Provider<Application> applicationProvider;

  public ApplicationBindingFactory(ServiceModule component,
      Provider<Application> applicationProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationBindingFactory create(ServiceModule component,
      Provider<Application> applicationProvider) {
    return new ApplicationBindingFactory(component, applicationProvider);
  }

  /**
   * A null ApplicationRepository from the module makes checkNotNullFromProvides throw
   * NullPointerException instead of returning it.
   */
  public static ApplicationRepository provideApplicationBinding(ServiceModule component,
      Application application) {
    return Preconditions.checkNotNullFromProvides(component.provideApplicationRepository(application));
  }

  /**
   * Keeps no instance, so any sharing of the repository must come from the module or from how this
   * provider is wrapped.
   */
  @Override
  public ApplicationRepository get() {
    return provideApplicationBinding(component, applicationProvider.get());
  }
}
