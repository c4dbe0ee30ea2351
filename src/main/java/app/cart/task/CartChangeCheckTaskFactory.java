package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import datastore.CartDataStore;

import executor.BatchExecutor;

import executor.PostExecutionThread;

public final class CartChangeCheckTaskFactory implements javax.inject.Provider {

    /**
     * Static factory that reaches the protected CartChangeCheckTask constructor.
     */
    public static CartChangeCheckTask create(BatchExecutor batchExecutor, PostExecutionThread postExecutionThread,
                                             StagingCart cart, CartDataStore cartRepo) {
        return new CartChangeCheckTask(batchExecutor, postExecutionThread, cart, cartRepo);
    }
}
