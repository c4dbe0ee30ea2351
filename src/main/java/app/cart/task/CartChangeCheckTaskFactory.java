package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import d1.CartDataStore;

import u0.BatchExecutor;

import u0.PostExecutionThread;

public final class CartChangeCheckTaskFactory implements je.a_2 {

    /**
     * Static factory that reaches the protected CartChangeCheckTask constructor.
     */
    public static CartChangeCheckTask create(BatchExecutor batchExecutor, PostExecutionThread postExecutionThread,
                                             StagingCart cart, CartDataStore cartRepo) {
        return new CartChangeCheckTask(batchExecutor, postExecutionThread, cart, cartRepo);
    }
}
