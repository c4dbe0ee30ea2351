/*
 * Supplies the LoginService interface by having ServiceModule.provideLoginService ask a Retrofit
 * instance, taken from its provider, to implement it.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.login.LoginService;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class LoginServiceFactory implements javax.inject.Provider {
  private final ServiceModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public LoginServiceFactory(ServiceModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginService get() {
    // The Retrofit is requested from the provider on every call, and the module method calls
    // create on it each time.
    return proxyProvideLoginService(module, retrofitProvider.get());
  }

  public static LoginServiceFactory create(ServiceModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new LoginServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module method makes checkNotNullFromProvides throw NullPointerException.
   */
  public static LoginService proxyProvideLoginService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginService(retrofit));
  }
}
