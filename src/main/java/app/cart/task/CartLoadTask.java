package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;

import java.util.List;

import rx.Observable;
import rx.j_2;

import d1.CartDataStore;

import r0.EventBus;

import u0.BatchExecutor;

import u0.PostExecutionThread;

import w0.UseCase;

public class CartLoadTask extends UseCase<List<Cart>> {
	private final CartDataStore cartRepo;
	private List<Cart> cartList;
	private boolean firstLoad = true;

	public CartLoadTask(CartDataStore cartRepo, EventBus eventBus, BatchExecutor bexe, PostExecutionThread pexe) {
		super(eventBus, bexe, pexe);
		this.cartRepo = cartRepo;
	}

	@Override
	protected Observable<List<Cart>> buildUseCaseObservable() {
		// firstLoad is true after every reset, so execute and setCarts always lead to saveCarts.
		if (firstLoad) {
			return this.cartRepo.saveCarts(cartList).D0(1);
		} else {
			return this.cartRepo.updateCarts(cartList).D0(1);
		}
	}

	/**
	 * reset must come before the assignment, because reset nulls cartList.
	 */
	public void execute(List<Cart> cartList, j_2 subscriber) {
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
