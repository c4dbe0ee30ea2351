package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.config.ConfigService;

import appcontext.AppContext;
import configaware.ConfigAwareService;
import configaware.Session;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ConfigAwareService that ServiceModule builds from a ConfigService, an AppContext
 * and a Session.
 */
public final class ConfigAwareServiceFactory implements Provider {
  private final ServiceModule component;

  private final Provider<ConfigService> configServiceProvider;

  private final Provider<AppContext> contextProvider;

  private final Provider<Session> sessionProvider;

  public ConfigAwareServiceFactory(ServiceModule component,
      Provider<ConfigService> configServiceProvider, Provider<AppContext> contextProvider,
      Provider<Session> sessionProvider) {
    this.component = component;
    this.configServiceProvider = configServiceProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ConfigAwareServiceFactory create(ServiceModule component,
      Provider<ConfigService> configServiceProvider, Provider<AppContext> contextProvider,
      Provider<Session> sessionProvider) {
    return new ConfigAwareServiceFactory(component, configServiceProvider, contextProvider, sessionProvider);
  }

  public static ConfigAwareService provideConfigAwareService(ServiceModule component,
      ConfigService configService, AppContext context, Session session) {
    return Preconditions.checkNotNullFromProvides(component.provideConfigAwareService(configService, context, session));
  }

  @Override
  public ConfigAwareService get() {
    // Arguments are evaluated left to right: config service, then context, then session. If one
    // provider throws, the later ones are skipped and the module is never called.
    return provideConfigAwareService(component, configServiceProvider.get(), contextProvider.get(), sessionProvider.get());
  }
}
