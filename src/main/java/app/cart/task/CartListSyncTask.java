/*
 * Pushes a list of carts through the repository's sync and then reloads those same carts by client
 * id, emitting the reloaded list once. The list is stored in a field by execute or
 * executeNoCallback just before the base class runs, so those overloads are how the list reaches
 * buildUseCaseObservable.
 */
package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;

import datastore.CartDataStore;

import eventbus.EventBus;

import executor.PostExecutionThread;

import usecase.UseCase;

import executor.ListExecutor;

public class CartListSyncTask extends UseCase<List<Cart>> {
	private final CartDataStore cartRepo;
	private List<Cart> carts;

	protected CartListSyncTask(CartDataStore cartRepo,
	                           EventBus eventBus,
	                           ListExecutor batchExecutor,
	                           PostExecutionThread postExecutionThread) {
		super(eventBus, batchExecutor, postExecutionThread);
		this.cartRepo = cartRepo;
	}

	@Override
	protected Observable<List<Cart>> buildUseCaseObservable() {
		// The Boolean from syncCarts is ignored: a sync emission only triggers the reload.
		// concatMap keeps reloads in order, and take(1) ends the stream after the first reloaded
		// list.
		return this.cartRepo.syncCarts(carts)
				.concatMap(new Func1<Boolean, Observable<List<Cart>>>() {
					@Override
					public Observable<List<Cart>> call(Boolean result) {
						// Ids are collected in the list's order. The carts field must be set
						// before this runs because the loop iterates it directly.
						List<String> cartCids = new ArrayList<String>();
						for (Cart cart : carts) {
							cartCids.add(cart.clientId);
						}
						return CartListSyncTask.this.cartRepo.getCarts(cartCids);
					}
				})
				.take(1);
	}

	public void execute(List<Cart> carts, Subscriber subscriber) {
		// Assigned before super.execute so the observable built by the base class reads this list
		// rather than an earlier one.
		this.carts = carts;
		super.execute(subscriber);
	}

	public void executeNoCallback(List<Cart> carts) {
		this.carts = carts;
		super.executeNoCallback();
	}
}
