/*
 * Builds CartChangeCheckTask instances from four injected providers. get() takes one value from
 * each provider and passes them, in constructor order, to the static create(). create() is public,
 * so code outside this package can build the task with its own dependencies even though the task's
 * constructor is protected.
 */
package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import datastore.CartDataStore;

import executor.BatchExecutor;

import executor.PostExecutionThread;

/**
 * Implements the raw Provider type and narrows get() to return CartChangeCheckTask.
 */
public final class CartChangeCheckTaskFactory implements javax.inject.Provider {
  private final javax.inject.Provider<BatchExecutor> batchExecutorProvider;
  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;
  private final javax.inject.Provider<StagingCart> cartProvider;
  private final javax.inject.Provider<CartDataStore> cartRepoProvider;

  public CartChangeCheckTaskFactory(javax.inject.Provider<BatchExecutor> batchExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      javax.inject.Provider<StagingCart> cartProvider,
      javax.inject.Provider<CartDataStore> cartRepoProvider) {
    this.batchExecutorProvider = batchExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cartProvider = cartProvider;
    this.cartRepoProvider = cartRepoProvider;
  }

  @Override
  public CartChangeCheckTask get() {
    return create(batchExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        cartProvider.get(),
        cartRepoProvider.get());
  }

    public static CartChangeCheckTask create(BatchExecutor batchExecutor, PostExecutionThread postExecutionThread,
                                             StagingCart cart, CartDataStore cartRepo) {
        return new CartChangeCheckTask(batchExecutor, postExecutionThread, cart, cartRepo);
    }
}
