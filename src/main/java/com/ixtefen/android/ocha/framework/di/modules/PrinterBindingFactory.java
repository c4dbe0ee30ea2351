/*
 * get() fetches a PrinterService and passes it to the static providePrinterBinding, which has
 * ServiceModule build the repository and throws if the result is null.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.printer.PrinterService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import printer.PrinterRepository;

/**
 * Supplies the PrinterRepository that ServiceModule builds on top of a PrinterService.
 */
public final class PrinterBindingFactory implements Provider {
  private final ServiceModule component;

  /**
   * Read on each get(); the factory stores neither the service nor the repository.
   */
  private final Provider<PrinterService> printerServiceProvider;

  public PrinterBindingFactory(ServiceModule component,
      Provider<PrinterService> printerServiceProvider) {
    this.component = component;
    this.printerServiceProvider = printerServiceProvider;
  }

  public static PrinterBindingFactory create(ServiceModule component,
      Provider<PrinterService> printerServiceProvider) {
    return new PrinterBindingFactory(component, printerServiceProvider);
  }

  /**
   * Usable directly when a PrinterService is already at hand; checkNotNullFromProvides throws
   * NullPointerException on a null module result.
   */
  public static PrinterRepository providePrinterBinding(ServiceModule component,
      PrinterService printerService) {
    return Preconditions.checkNotNullFromProvides(component.providePrinterRepository(printerService));
  }

  /**
   * Narrows the raw Provider's Object return to PrinterRepository, so callers need no cast.
   */
  @Override
  public PrinterRepository get() {
    return providePrinterBinding(component, printerServiceProvider.get());
  }
}
