package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import r0.EventBus;

import u0.BatchExecutor;

import u0.PostExecutionThread;

import f2.CalculateCartFeeTask;

/**
 * Adds nothing to StagingCartTask; it only gives that behaviour its own type.
 */
public class CartRefreshTask extends StagingCartTask {

  public CartRefreshTask(EventBus eventBus,
	StagingCart stagingCart,
	CalculateCartFeeTask cartSyncer,
	BatchExecutor bexe,
	PostExecutionThread pexe) {
	super(eventBus, stagingCart, cartSyncer, bexe, pexe);
  }

}
