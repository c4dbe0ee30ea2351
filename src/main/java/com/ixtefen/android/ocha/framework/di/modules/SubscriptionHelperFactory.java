/*
 * Hands a SubscriptionService from its provider to ServiceModule.provideSubscriptionRepository and
 * returns the resulting LoginVerifier on request. SubscriptionServiceFactory builds that
 * SubscriptionService type from Retrofit.
 */
package com.ixtefen.android.ocha.framework.di.modules;

import com.ixtefen.android.ocha.framework.service.solvivo.SubscriptionService;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import solvivo.login.LoginVerifier;

public final class SubscriptionHelperFactory implements Provider {
   /**
    * Asked on every get call.
    */
   private final Provider<SubscriptionService> subscriptionServiceProvider;
   private final ServiceModule module;

   public SubscriptionHelperFactory(ServiceModule serviceModule, Provider<SubscriptionService> provider) {
      this.module = serviceModule;
      this.subscriptionServiceProvider = provider;
   }

   /**
    * Static equivalent of the constructor.
    */
   public static SubscriptionHelperFactory create(ServiceModule serviceModule, Provider<SubscriptionService> provider) {
      return new SubscriptionHelperFactory(serviceModule, provider);
   }

   public static LoginVerifier provideSubscriptionHelper(ServiceModule serviceModule, SubscriptionService subscriptionService) {
      // The result of provideSubscriptionRepository is typed LoginVerifier here. If it is null, a
      // NullPointerException is thrown.
      return Preconditions.checkNotNullFromProvides(serviceModule.provideSubscriptionRepository(subscriptionService));
   }

   @Override
   public LoginVerifier get() {
      // Nothing is cached, so each call goes through the module again.
      return provideSubscriptionHelper(this.module, this.subscriptionServiceProvider.get());
   }
}
