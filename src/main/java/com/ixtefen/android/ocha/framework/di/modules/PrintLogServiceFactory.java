/*
 * Supplies PrintLogService by handing a Retrofit from retrofitProvider to
 * ServiceModule.providePrintLogService; get() forwards to the static providePrintLogService.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.printlog.PrintLogService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PrintLogServiceFactory implements Provider {
  private final ServiceModule component;

  private final Provider<Retrofit> retrofitProvider;

  public PrintLogServiceFactory(ServiceModule component, Provider<Retrofit> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static PrintLogServiceFactory create(ServiceModule component,
      Provider<Retrofit> retrofitProvider) {
    return new PrintLogServiceFactory(component, retrofitProvider);
  }

  /**
   * A null from the module becomes a NullPointerException via checkNotNullFromProvides.
   */
  public static PrintLogService providePrintLogService(ServiceModule component, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(component.providePrintLogService(retrofit));
  }

  /**
   * Requests a Retrofit on every call and caches no service.
   */
  @Override
  public PrintLogService get() {
    return providePrintLogService(component, retrofitProvider.get());
  }
}
