/*
 * Compares the in-memory staging cart with the stored copy of the same cart, looked up by its
 * clientId, and reports two flags: whether the cart as a whole differs, and whether its revertable
 * part differs. The repository is read once. The first stored cart it emits is mapped through
 * signature comparisons into a ChangeValue, and the base use case delivers that pair to the
 * caller.
 */
package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import rx.Observable;
import rx.functions.Func1;

import tuple.ChangeValue;

import executor.BatchExecutor;

import executor.PostExecutionThread;

import usecase.BaseUseCase;

import datastore.CartDataStore;

import app.log.LogUtil;

public class CartChangeCheckTask extends BaseUseCase<ChangeValue<Boolean, Boolean>> {

    private final CartDataStore cartRepo;
    private final StagingCart cart;

    protected CartChangeCheckTask(BatchExecutor batchExecutor,
                                  PostExecutionThread postExecutionThread,
                                  StagingCart cart,
                                  CartDataStore cartRepo) {
        super(batchExecutor, postExecutionThread);
        this.cart = cart;
        this.cartRepo = cartRepo;
    }

    @Override
    protected Observable<ChangeValue<Boolean, Boolean>> buildUseCaseObservable() {
        // take(1) compares only the first cart the repository emits and then completes, so later
        // repository updates do not produce further results.
        return this.cartRepo.getCart(this.cart.clientId)
                .take(1)
                .map(new Func1<Cart, ChangeValue<Boolean, Boolean>>() {
                    @Override
                    public ChangeValue<Boolean, Boolean> call(Cart originalCart) {
                        // With no stored cart, the first flag is true if any of the revertable,
                        // unsaved or pending flags is set, and the second flag mirrors
                        // hasRevertableChanges. For example, with only pending changes the result
                        // is (true, false).
                        if (originalCart == null) {
                            return new ChangeValue<>((!cart.hasRevertableChanges() && !cart.hasUnsavedChanges() && !cart.hasPendingChanges()) ? false : true, cart.hasRevertableChanges());
                        } else {
                            // Any nonzero compareTo result counts as a change. The 1/0 ints exist
                            // only for the %d debug log and become booleans again in the result.
                            int cartChanged = cart.getSignature().compareTo(originalCart.getSignature()) != 0 ? 1 : 0;
                            int revertableChanged = cart.revertableSignature.compareTo(originalCart.revertableSignature) != 0 ? 1 : 0;
							LogUtil.debug("CompareCartTask", "Cart is changed? [%d], revertable[%d]", cartChanged, revertableChanged);
                            return new ChangeValue<>(cartChanged != 0, revertableChanged != 0);
                        }
                    }
                });
    }
}
