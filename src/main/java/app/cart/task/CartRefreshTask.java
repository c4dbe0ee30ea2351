/*
 * A StagingCartTask subclass with no behaviour of its own; its constructor only forwards the event
 * bus, staging cart, fee calculator and executors to the parent.
 */
package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import eventbus.EventBus;

import executor.BatchExecutor;

import executor.PostExecutionThread;

import fee.CalculateCartFeeTask;

public class CartRefreshTask extends StagingCartTask {

  public CartRefreshTask(EventBus eventBus,
	StagingCart stagingCart,
	CalculateCartFeeTask calculateCartFeeTask,
	BatchExecutor batchExecutor,
	PostExecutionThread postExecutionThread) {
	super(eventBus, stagingCart, calculateCartFeeTask, batchExecutor, postExecutionThread);
  }

}
