/*
 * Exposes ServiceModule.provideExtraFeeService as a Provider of ExtraFeeService built from a
 * Retrofit; get() forwards to the static provideExtraFeeService.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.extrafee.ExtraFeeService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ExtraFeeServiceFactory implements Provider {
  private final ServiceModule component;

  private final Provider<Retrofit> retrofitProvider;

  public ExtraFeeServiceFactory(ServiceModule component, Provider<Retrofit> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static ExtraFeeServiceFactory create(ServiceModule component,
      Provider<Retrofit> retrofitProvider) {
    return new ExtraFeeServiceFactory(component, retrofitProvider);
  }

  /**
   * Usable directly by callers holding a Retrofit; a null from the module makes
   * checkNotNullFromProvides throw NullPointerException.
   */
  public static ExtraFeeService provideExtraFeeService(ServiceModule component, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(component.provideExtraFeeService(retrofit));
  }

  /**
   * Reads retrofitProvider every time and keeps no service between calls.
   */
  @Override
  public ExtraFeeService get() {
    return provideExtraFeeService(component, retrofitProvider.get());
  }
}
