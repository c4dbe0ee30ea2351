/*
 * Supplies a Retrofit instance by fetching an OkHttpClient and a Gson from their providers and
 * passing both to NetworkModule.provideRetrofit.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements javax.inject.Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<OkHttpClient> clientProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public RetrofitFactory(NetworkModule module, javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Left-to-right argument evaluation means the client is requested before the Gson. No Retrofit
    // is cached here, so each call runs provideRetrofit again.
    return proxyProvideRetrofit(module, clientProvider.get(), gsonProvider.get());
  }

  public static RetrofitFactory create(NetworkModule module,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider) {
    return new RetrofitFactory(module, clientProvider, gsonProvider);
  }

  /**
   * A null Retrofit from the module makes checkNotNullFromProvides throw NullPointerException.
   */
  public static Retrofit proxyProvideRetrofit(NetworkModule instance, OkHttpClient client,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client, gson));
  }
}
