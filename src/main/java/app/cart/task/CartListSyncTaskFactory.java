package app.cart.task;

import d1.CartDataStore;

import r0.EventBus;

import u0.ListExecutor;

import u0.PostExecutionThread;

public final class CartListSyncTaskFactory implements je.a_2 {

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
