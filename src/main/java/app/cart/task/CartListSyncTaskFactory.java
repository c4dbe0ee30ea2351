/*
 * Builds CartListSyncTask instances from four injected providers. get() takes one value from each
 * provider and hands them to the static create(), which calls the task's protected constructor
 * from inside the same package.
 */
package app.cart.task;

import datastore.CartDataStore;

import eventbus.EventBus;

import executor.ListExecutor;

import executor.PostExecutionThread;

public final class CartListSyncTaskFactory implements javax.inject.Provider {
  private final javax.inject.Provider<CartDataStore> cartRepoProvider;
  private final javax.inject.Provider<EventBus> eventBusProvider;
  /**
   * Holds a ListExecutor provider even though the field is named batchExecutorProvider; the task's
   * constructor expects a ListExecutor.
   */
  private final javax.inject.Provider<ListExecutor> batchExecutorProvider;
  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public CartListSyncTaskFactory(javax.inject.Provider<CartDataStore> cartRepoProvider,
      javax.inject.Provider<EventBus> eventBusProvider,
      javax.inject.Provider<ListExecutor> batchExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.cartRepoProvider = cartRepoProvider;
    this.eventBusProvider = eventBusProvider;
    this.batchExecutorProvider = batchExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CartListSyncTask get() {
    // Argument order matches create and the task constructor: repository, event bus, executor,
    // post-execution thread.
    return create(cartRepoProvider.get(),
        eventBusProvider.get(),
        batchExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static CartListSyncTask create(CartDataStore cartRepo,
	EventBus eventBus,
	ListExecutor batchExecutor,
	PostExecutionThread postExecutionThread) {
	return new CartListSyncTask(cartRepo, eventBus, batchExecutor, postExecutionThread);
  }
}
