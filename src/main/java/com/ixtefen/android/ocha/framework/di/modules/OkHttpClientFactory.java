package com.ixtefen.android.ocha.framework.di.modules;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttpClient that NetworkModule builds around a cookie jar. Each get() fetches the
 * jar again and asks the module for a client, keeping nothing between calls.
 */
public final class OkHttpClientFactory implements je.a_2 {
  private final NetworkModule module;

  private final je.a_2<ClearableCookieJar> cookieJarProvider;

  public OkHttpClientFactory(NetworkModule module,
      je.a_2<ClearableCookieJar> cookieJarProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public OkHttpClient get() {
    return proxyProvideOkHttpClient(module, cookieJarProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      je.a_2<ClearableCookieJar> cookieJarProvider) {
    return new OkHttpClientFactory(module, cookieJarProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance,
      ClearableCookieJar cookieJar) {
    return Preconditions.e(instance.provideOkHttpClient(cookieJar));
  }
}
