package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.cashdrawer.CashDrawerService;

import cashdrawer.CashDrawerRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CashDrawerRepository that ServiceModule builds on top of a CashDrawerService.
 */
public final class CashDrawerBindingFactory implements Provider {
  private final ServiceModule component;
  private final Provider<CashDrawerService> cashDrawerServiceProvider;

  public CashDrawerBindingFactory(ServiceModule component,
      Provider<CashDrawerService> cashDrawerServiceProvider) {
    this.component = component;
    this.cashDrawerServiceProvider = cashDrawerServiceProvider;
  }

  public static CashDrawerBindingFactory create(ServiceModule component,
      Provider<CashDrawerService> cashDrawerServiceProvider) {
    return new CashDrawerBindingFactory(component,
        cashDrawerServiceProvider);
  }

  /**
   * This static form is for callers that already hold the service. The module result passes
   * through Preconditions.checkNotNullFromProvides.
   */
  public static CashDrawerRepository provideCashDrawerBinding(ServiceModule component,
      CashDrawerService cashDrawerService) {
    return Preconditions.checkNotNullFromProvides(component.provideCashDrawerRepository(cashDrawerService));
  }

  @Override
  public CashDrawerRepository get() {
    // The service provider is asked on every call, and this class keeps no instance between calls.
    return provideCashDrawerBinding(component, cashDrawerServiceProvider.get());
  }
}
