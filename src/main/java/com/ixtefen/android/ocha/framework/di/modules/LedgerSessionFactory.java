package com.ixtefen.android.ocha.framework.di.modules;

import dagger.internal.Preconditions;
import executor.BatchExecutor;
import executor.PostExecutionThread;
import ledger.LedgerSession;
import storeinfo.DeviceInfo;
import storeinfo.StoreInfo;

/**
 * Supplies a LedgerSession through ServiceModule.provideOrderCart. The four providers are only
 * stored here and are resolved when get is called.
 */
public final class LedgerSessionFactory implements javax.inject.Provider<LedgerSession> {
  private final ServiceModule module;

  private final javax.inject.Provider<BatchExecutor> userProvider;

  private final javax.inject.Provider<PostExecutionThread> authProvider;

  private final javax.inject.Provider<StoreInfo> storeProvider;

  private final javax.inject.Provider<DeviceInfo> deviceProvider;

  public LedgerSessionFactory(ServiceModule module,
      javax.inject.Provider<BatchExecutor> userProvider, javax.inject.Provider<PostExecutionThread> authProvider,
      javax.inject.Provider<StoreInfo> storeProvider, javax.inject.Provider<DeviceInfo> deviceProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
    this.deviceProvider = deviceProvider;
  }

  public static LedgerSessionFactory create(ServiceModule module,
      javax.inject.Provider<BatchExecutor> userProvider, javax.inject.Provider<PostExecutionThread> authProvider,
      javax.inject.Provider<StoreInfo> storeProvider, javax.inject.Provider<DeviceInfo> deviceProvider) {
    return new LedgerSessionFactory(module, userProvider, authProvider, storeProvider, deviceProvider);
  }

  public static LedgerSession provideLedgerSession(ServiceModule instance, BatchExecutor user,
      PostExecutionThread auth, StoreInfo store, DeviceInfo device) {
    // Arguments go in provideOrderCart's order: executor, post-execution thread, store info,
    // device info. The result passes through Preconditions.e.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderCart(user, auth, store, device));
  }

  @Override
  public LedgerSession get() {
    // Every call resolves all four providers again and calls the module again, so nothing is
    // cached here.
    return provideLedgerSession(module, userProvider.get(), authProvider.get(), storeProvider.get(), deviceProvider.get());
  }
}
