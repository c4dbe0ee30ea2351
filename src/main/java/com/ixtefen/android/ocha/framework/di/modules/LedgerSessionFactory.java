package com.ixtefen.android.ocha.framework.di.modules;

import dagger.internal.Preconditions;
import executor.BatchExecutor;
import executor.PostExecutionThread;
import ordercart.OrderCart;
import cartsource.MemberSource;
import cartsource.CartSource;

/**
 * Supplies an OrderCart through ServiceModule.provideOrderCart. The four providers are only
 * stored here and are resolved when get is called.
 */
public final class LedgerSessionFactory implements javax.inject.Provider<OrderCart> {
  private final ServiceModule module;

  private final javax.inject.Provider<BatchExecutor> userProvider;

  private final javax.inject.Provider<PostExecutionThread> authProvider;

  private final javax.inject.Provider<CartSource> storeProvider;

  private final javax.inject.Provider<MemberSource> deviceProvider;

  public LedgerSessionFactory(ServiceModule module,
      javax.inject.Provider<BatchExecutor> userProvider, javax.inject.Provider<PostExecutionThread> authProvider,
      javax.inject.Provider<CartSource> storeProvider, javax.inject.Provider<MemberSource> deviceProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
    this.deviceProvider = deviceProvider;
  }

  public static LedgerSessionFactory create(ServiceModule module,
      javax.inject.Provider<BatchExecutor> userProvider, javax.inject.Provider<PostExecutionThread> authProvider,
      javax.inject.Provider<CartSource> storeProvider, javax.inject.Provider<MemberSource> deviceProvider) {
    return new LedgerSessionFactory(module, userProvider, authProvider, storeProvider, deviceProvider);
  }

  public static OrderCart provideLedgerSession(ServiceModule instance, BatchExecutor user,
      PostExecutionThread auth, CartSource store, MemberSource device) {
    // Arguments go in provideOrderCart's order: executor, post-execution thread, cart source,
    // member source. The result passes through Preconditions.e.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderCart(user, auth, store, device));
  }

  @Override
  public OrderCart get() {
    // Every call resolves all four providers again and calls the module again, so nothing is
    // cached here.
    return provideLedgerSession(module, userProvider.get(), authProvider.get(), storeProvider.get(), deviceProvider.get());
  }
}
