/*
 * Connects a SettingService provider to ServiceModule.provideSettingRepository. get() fetches the
 * service, and the static provideSettingLocalBinding calls the module and null-checks the result.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.setting.SettingService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import setting.SettingRepository;

/**
 * Builds SettingRepository through ServiceModule.provideSettingRepository. SettingBindingFactory
 * yields the same type through ServiceModule2.provideSettingRepository.
 */
public final class SettingLocalBindingFactory implements Provider {
  /**
   * Holding ServiceModule rather than ServiceModule2 is the only structural difference from
   * SettingBindingFactory.
   */
  private final ServiceModule component;

  private final Provider<SettingService> settingServiceProvider;

  public SettingLocalBindingFactory(ServiceModule component,
      Provider<SettingService> settingServiceProvider) {
    this.component = component;
    this.settingServiceProvider = settingServiceProvider;
  }

  public static SettingLocalBindingFactory create(ServiceModule component,
      Provider<SettingService> settingServiceProvider) {
    return new SettingLocalBindingFactory(component, settingServiceProvider);
  }

  /**
   * Callers with a SettingService at hand can use this directly; a null module result raises
   * NullPointerException.
   */
  public static SettingRepository provideSettingLocalBinding(ServiceModule component,
      SettingService settingService) {
    return Preconditions.checkNotNullFromProvides(component.provideSettingRepository(settingService));
  }

  /**
   * Narrows the raw Provider's Object return to SettingRepository and stores nothing between
   * calls.
   */
  @Override
  public SettingRepository get() {
    return provideSettingLocalBinding(component, settingServiceProvider.get());
  }
}
