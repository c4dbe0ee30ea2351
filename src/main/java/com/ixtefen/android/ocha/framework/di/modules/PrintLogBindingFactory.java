/*
 * Supplies PrintLogRepository by fetching a PrintLogService from its provider and passing it to
 * ServiceModule.providePrintLogRepository. The static providePrintLogBinding holds the module call
 * and the null check, and get() only supplies the service.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.printlog.PrintLogService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.printlog.PrintLogRepository;

public final class PrintLogBindingFactory implements Provider {
  private final ServiceModule component;

  /**
   * Asked once per get(); the service is never stored here.
   */
  private final Provider<PrintLogService> printLogServiceProvider;

  public PrintLogBindingFactory(ServiceModule component,
      Provider<PrintLogService> printLogServiceProvider) {
    this.component = component;
    this.printLogServiceProvider = printLogServiceProvider;
  }

  public static PrintLogBindingFactory create(ServiceModule component,
      Provider<PrintLogService> printLogServiceProvider) {
    return new PrintLogBindingFactory(component, printLogServiceProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides when the module returns null.
   */
  public static PrintLogRepository providePrintLogBinding(ServiceModule component,
      PrintLogService printLogService) {
    return Preconditions.checkNotNullFromProvides(component.providePrintLogRepository(printLogService));
  }

  /**
   * Narrows the raw Provider's Object return to PrintLogRepository.
   */
  @Override
  public PrintLogRepository get() {
    return providePrintLogBinding(component, printLogServiceProvider.get());
  }
}
