/*
 * Supplies an OkHttpClient by handing a ClearableCookieJar from its provider to
 * NetworkModule.provideOkHttpClient.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements javax.inject.Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<ClearableCookieJar> cookieJarProvider;

  public OkHttpClientFactory(NetworkModule module,
      javax.inject.Provider<ClearableCookieJar> cookieJarProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public OkHttpClient get() {
    // The cookie jar is resolved on each call, so each client is built with the jar the provider
    // returns at that moment.
    return proxyProvideOkHttpClient(module, cookieJarProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      javax.inject.Provider<ClearableCookieJar> cookieJarProvider) {
    return new OkHttpClientFactory(module, cookieJarProvider);
  }

  /**
   * checkNotNullFromProvides makes a null client from the module fail at once with
   * NullPointerException instead of reaching callers.
   */
  public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance,
      ClearableCookieJar cookieJar) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cookieJar));
  }
}
