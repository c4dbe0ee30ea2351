package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies a Retrofit built by NetworkModule from an OkHttpClient and a Gson. Both providers are
 * resolved on every get(), client first. The module decides whether the result is shared.
 */
public final class RetrofitFactory implements je.a_2 {
  private final NetworkModule module;

  private final je.a_2<OkHttpClient> clientProvider;

  private final je.a_2<Gson> gsonProvider;

  public RetrofitFactory(NetworkModule module, je.a_2<OkHttpClient> clientProvider,
      je.a_2<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return proxyProvideRetrofit(module, clientProvider.get(), gsonProvider.get());
  }

  public static RetrofitFactory create(NetworkModule module,
      je.a_2<OkHttpClient> clientProvider, je.a_2<Gson> gsonProvider) {
    return new RetrofitFactory(module, clientProvider, gsonProvider);
  }

  public static Retrofit proxyProvideRetrofit(NetworkModule instance, OkHttpClient client,
      Gson gson) {
    return Preconditions.e(instance.provideRetrofit(client, gson));
  }
}
