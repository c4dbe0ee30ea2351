/*
 * Exposes NetworkModule.provideCookieJar as a Provider. Each get obtains the Application and
 * returns the ClearableCookieJar the module builds from it, never null.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import android.app.Application;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CookieJarFactory implements Provider {
   /**
    * Asked for the Application on each get call.
    */
   private final Provider<Application> applicationProvider;
   private final NetworkModule module;

   public CookieJarFactory(NetworkModule networkModule, Provider<Application> provider) {
      this.module = networkModule;
      this.applicationProvider = provider;
   }

   public static CookieJarFactory create(NetworkModule networkModule, Provider<Application> provider) {
      return new CookieJarFactory(networkModule, provider);
   }

   public static ClearableCookieJar provideCookieJar(NetworkModule networkModule, Application application) {
      // checkNotNullFromProvides throws NullPointerException when the module returns null.
      return Preconditions.checkNotNullFromProvides(networkModule.provideCookieJar(application));
   }

   @Override
   public ClearableCookieJar get() {
      // Nothing is cached here, so repeated calls reach the module again. Whether that yields one
      // jar or many depends on the module.
      return provideCookieJar(this.module, this.applicationProvider.get());
   }
}
