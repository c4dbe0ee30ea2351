package app.cart.task;

import datastore.CartDataStore;

import eventbus.EventBus;

import executor.ListExecutor;

import executor.PostExecutionThread;

public final class CartListSyncTaskFactory implements javax.inject.Provider {
  private final javax.inject.Provider<CartDataStore> cartRepoProvider;
  private final javax.inject.Provider<EventBus> eventBusProvider;
  private final javax.inject.Provider<ListExecutor> bexeProvider;
  private final javax.inject.Provider<PostExecutionThread> pexeProvider;

  public CartListSyncTaskFactory(javax.inject.Provider<CartDataStore> cartRepoProvider,
      javax.inject.Provider<EventBus> eventBusProvider,
      javax.inject.Provider<ListExecutor> bexeProvider,
      javax.inject.Provider<PostExecutionThread> pexeProvider) {
    this.cartRepoProvider = cartRepoProvider;
    this.eventBusProvider = eventBusProvider;
    this.bexeProvider = bexeProvider;
    this.pexeProvider = pexeProvider;
  }

  @Override
  public CartListSyncTask get() {
    return create(cartRepoProvider.get(),
        eventBusProvider.get(),
        bexeProvider.get(),
        pexeProvider.get());
  }

  /**
   * Static factory that reaches the protected CartListSyncTask constructor.
   */
  public static CartListSyncTask create(CartDataStore cartRepo,
	EventBus eventBus,
	ListExecutor bexe,
	PostExecutionThread pexe) {
	return new CartListSyncTask(cartRepo, eventBus, bexe, pexe);
  }
}
