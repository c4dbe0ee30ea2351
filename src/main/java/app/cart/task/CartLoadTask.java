/*
 * Writes a list of carts to the repository and emits the stored result once. firstLoad chooses
 * between saveCarts and updateCarts. Both reset() and setCarts() set firstLoad back to true, with
 * setCarts also replacing the list, so a caller such as CartSubmitTask sets the carts first and
 * then builds the observable.
 */
package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

import datastore.CartDataStore;

import eventbus.EventBus;

import executor.BatchExecutor;

import executor.PostExecutionThread;

import usecase.UseCase;

public class CartLoadTask extends UseCase<List<Cart>> {
	private final CartDataStore cartRepo;
	private List<Cart> cartList;
	private boolean firstLoad = true;

	public CartLoadTask(CartDataStore cartRepo, EventBus eventBus, BatchExecutor batchExecutor, PostExecutionThread postExecutionThread) {
		super(eventBus, batchExecutor, postExecutionThread);
		this.cartRepo = cartRepo;
	}

	@Override
	protected Observable<List<Cart>> buildUseCaseObservable() {
		// firstLoad is true after construction, reset and setCarts, so any of those leads to the
		// saveCarts path.
		if (firstLoad) {
			return this.cartRepo.saveCarts(cartList).take(1);
		} else {
			return this.cartRepo.updateCarts(cartList).take(1);
		}
	}

	public void execute(List<Cart> cartList, Subscriber subscriber) {
		// reset runs before the new list is stored, so firstLoad is true for this execution.
		reset();
		this.cartList = cartList;
		super.execute(subscriber);
	}

	public void reset() {
		cartList = null;
		firstLoad = true;
	}

	public void setCarts(List<Cart> carts) {
		reset();
		cartList = carts;
	}

}
