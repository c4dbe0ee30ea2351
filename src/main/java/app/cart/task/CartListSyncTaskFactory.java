package app.cart.task;

import datastore.CartDataStore;

import eventbus.EventBus;

import executor.ListExecutor;

import executor.PostExecutionThread;

public final class CartListSyncTaskFactory implements javax.inject.Provider {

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
