/*
 * Builds a SettingRepository from a SettingService fetched on each get() call, routed through the
 * static provideSettingBinding to the module's provideSettingRepository and checked for null.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.setting.SettingService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import setting.SettingRepository;

/**
 * Uses ServiceModule2.provideSettingRepository. SettingLocalBindingFactory builds the same
 * SettingRepository type through ServiceModule.provideSettingRepository instead.
 */
public final class SettingBindingFactory implements Provider {
  /**
   * Holding ServiceModule2 is what separates this factory from SettingLocalBindingFactory; the
   * factory whose create is called decides which module method runs.
   */
  private final ServiceModule2 component;

  private final Provider<SettingService> settingServiceProvider;

  public SettingBindingFactory(ServiceModule2 component,
      Provider<SettingService> settingServiceProvider) {
    this.component = component;
    this.settingServiceProvider = settingServiceProvider;
  }

  public static SettingBindingFactory create(ServiceModule2 component,
      Provider<SettingService> settingServiceProvider) {
    return new SettingBindingFactory(component, settingServiceProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if ServiceModule2 returns null.
   */
  public static SettingRepository provideSettingBinding(ServiceModule2 component,
      SettingService settingService) {
    return Preconditions.checkNotNullFromProvides(component.provideSettingRepository(settingService));
  }

  /**
   * Keeps no repository, so each call asks for a service and runs the module again.
   */
  @Override
  public SettingRepository get() {
    return provideSettingBinding(component, settingServiceProvider.get());
  }
}
