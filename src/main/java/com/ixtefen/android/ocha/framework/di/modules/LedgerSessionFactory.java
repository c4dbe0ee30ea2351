/*
 * Produces an OrderCart by gathering four dependencies, a batch executor, a post-execution thread,
 * a cart source and a member source, and passing them to ServiceModule.provideOrderCart. The
 * factory holds only the module and the providers, so every get resolves all four anew and calls
 * the module again; no cart is cached here.
 */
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

  private final javax.inject.Provider<BatchExecutor> batchExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  private final javax.inject.Provider<CartSource> cartSourceProvider;

  private final javax.inject.Provider<MemberSource> memberSourceProvider;

  /**
   * Stores the providers without calling them, so constructing the factory never triggers
   * construction of executors or sources.
   */
  public LedgerSessionFactory(ServiceModule module,
      javax.inject.Provider<BatchExecutor> batchExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      javax.inject.Provider<CartSource> cartSourceProvider, javax.inject.Provider<MemberSource> memberSourceProvider) {
    this.module = module;
    this.batchExecutorProvider = batchExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cartSourceProvider = cartSourceProvider;
    this.memberSourceProvider = memberSourceProvider;
  }

  public static LedgerSessionFactory create(ServiceModule module,
      javax.inject.Provider<BatchExecutor> batchExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      javax.inject.Provider<CartSource> cartSourceProvider, javax.inject.Provider<MemberSource> memberSourceProvider) {
    return new LedgerSessionFactory(module, batchExecutorProvider, postExecutionThreadProvider, cartSourceProvider, memberSourceProvider);
  }

  public static OrderCart provideLedgerSession(ServiceModule instance, BatchExecutor batchExecutor,
      PostExecutionThread postExecutionThread, CartSource cartSource, MemberSource memberSource) {
    // Arguments go in provideOrderCart's order: executor, post-execution thread, cart source,
    // member source. The result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderCart(batchExecutor, postExecutionThread, cartSource, memberSource));
  }

  @Override
  public OrderCart get() {
    // The four providers are queried left to right before the module runs, so if one throws, the
    // later ones are never consulted and no OrderCart is made.
    return provideLedgerSession(module, batchExecutorProvider.get(), postExecutionThreadProvider.get(), cartSourceProvider.get(), memberSourceProvider.get());
  }
}
