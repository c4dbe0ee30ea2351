package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.j_2;

import d1.CartDataStore;

import r0.EventBus;

import u0.PostExecutionThread;

import w0.UseCase;

import u0.ListExecutor;

public class CartListSyncTask extends UseCase<List<Cart>> {
	private final CartDataStore cartRepo;
	private List<Cart> carts;

	protected CartListSyncTask(CartDataStore cartRepo,
	                           EventBus eventBus,
	                           ListExecutor bexe,
	                           PostExecutionThread pexe) {
		super(eventBus, bexe, pexe);
		this.cartRepo = cartRepo;
	}

	@Override
	protected Observable<List<Cart>> buildUseCaseObservable() {
		// The Boolean sync result is ignored. The same carts are then re-read by clientId.
		return this.cartRepo.syncCarts(carts)
				.l(new Func1<Boolean, Observable<List<Cart>>>() {
					@Override
					public Observable<List<Cart>> call(Boolean result) {
						List<String> cartCids = new ArrayList<String>();
						// carts must be set through execute or executeNoCallback first, or this
						// loop throws NullPointerException.
						for (Cart cart : carts) {
							cartCids.add(cart.clientId);
						}
						return CartListSyncTask.this.cartRepo.getCarts(cartCids);
					}
				})
				.D0(1);
	}

	public void execute(List<Cart> carts, j_2 subscriber) {
		this.carts = carts;
		super.execute(subscriber);
	}

	public void executeNoCallback(List<Cart> carts) {
		this.carts = carts;
		super.executeNoCallback();
	}
}
