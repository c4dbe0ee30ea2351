/*
 * Exposes ServiceModule.providePrinterService as a Provider of PrinterService built from a
 * Retrofit; get() delegates to the static providePrinterService.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.printer.PrinterService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PrinterServiceFactory implements Provider {
  private final ServiceModule component;

  private final Provider<Retrofit> retrofitProvider;

  public PrinterServiceFactory(ServiceModule component, Provider<Retrofit> retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  public static PrinterServiceFactory create(ServiceModule component,
      Provider<Retrofit> retrofitProvider) {
    return new PrinterServiceFactory(component, retrofitProvider);
  }

  /**
   * A null module result makes checkNotNullFromProvides throw NullPointerException.
   */
  public static PrinterService providePrinterService(ServiceModule component, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(component.providePrinterService(retrofit));
  }

  /**
   * Fetches a Retrofit each call and keeps nothing between calls.
   */
  @Override
  public PrinterService get() {
    return providePrinterService(component, retrofitProvider.get());
  }
}
