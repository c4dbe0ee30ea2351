/*
 * Exposes NetworkModule.provideGson as a Provider, needing no input besides the module.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonFactory implements Provider {
   private final NetworkModule module;

   public GsonFactory(NetworkModule networkModule) {
      this.module = networkModule;
   }

   public static GsonFactory create(NetworkModule networkModule) {
      return new GsonFactory(networkModule);
   }

   public static Gson provideGson(NetworkModule networkModule) {
      // Throws NullPointerException if the module returns null.
      return Preconditions.checkNotNullFromProvides(networkModule.provideGson());
   }

   @Override
   public Gson get() {
      // Nothing is cached here, so each call asks the module again.
      return provideGson(this.module);
   }
}
