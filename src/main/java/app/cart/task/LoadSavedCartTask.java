/*
 * Loads a stored cart by client id into the shared staging cart, recalculates its fees, and posts
 * each result as a StagingCartUpdatedEvent. The caller sets the id, and optionally the refresh
 * flag, before the observable is built. The staging cart is cleared and refilled for every cart
 * the repository emits, and each fee result is posted and emitted.
 */
package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import event.StagingCartUpdatedEvent;

import analytics.AnalyticsLogger;

import datastore.CartDataStore;

import fee.CalculateCartFeeTask;

import eventbus.EventBus;

import executor.BatchExecutor;

import executor.PostExecutionThread;

public class LoadSavedCartTask extends StagingCartTask {
	/**
	 * Must be set through setCartClientId before the observable is built; it is read when
	 * buildUseCaseObservable runs.
	 */
	private String cartClientId;
	private boolean refreshAfterSave = false;
	private final CartDataStore cartRepo;

	public LoadSavedCartTask(EventBus eventBus,
	                         StagingCart stagingCart,
	                         CalculateCartFeeTask calculateCartFeeTask,
	                         CartDataStore cartRepo,
	                         BatchExecutor batchExecutor,
	                         PostExecutionThread postExecutionThread) {
		super(eventBus, stagingCart, calculateCartFeeTask, batchExecutor, postExecutionThread);
		this.cartRepo = cartRepo;
	}

	@Override
	protected Observable<StagingCart> buildUseCaseObservable() {
		// Read once when the observable is built, so calling setRefreshAfterSave later does not
		// change an observable that already exists.
		final boolean didRefresh = refreshAfterSave;
		return this.cartRepo.getCart(this.cartClientId)
				.map(new Func1<Cart, StagingCart>() {
					@Override
					public StagingCart call(Cart cart) {
						// clear runs before loadCart so the load starts from a cleared staging
						// cart instead of adding to its old contents.
						stagingCart.clear();
						stagingCart.loadCart(cart);
						return stagingCart;
					}
				})
				.flatMap(new Func1<StagingCart, Observable<StagingCart>>() {
					@Override
					public Observable<StagingCart> call(StagingCart stagingCart) {
						// The fee task is pointed at the staging cart on every emission before its
						// observable is built.
						calculateCartFeeTask.setStagingCart(stagingCart);
						// The two branches differ only in the take(1) call on the fee observable.
						if (didRefresh) {
							return calculateCartFeeTask.buildUseCaseObservable().take(1);
						}
						return calculateCartFeeTask.buildUseCaseObservable();
					}
				})
				.doOnNext(new Action1<StagingCart>() {
					@Override
					public void call(StagingCart stagingCart) {
						AnalyticsLogger.log("LoadSavedCartToStagingCartUsecase, post staging cart event");
						// Posts the shared staging cart instance itself, whereas CartSubmitTask
						// and StagingTableSaveTask post a newly constructed StagingCart.
						getEventBus().post(new StagingCartUpdatedEvent(stagingCart));
					}
				});
	}

	public void setCartClientId(String cartClientId) {
		this.cartClientId = cartClientId;
	}

	public void setRefreshAfterSave(boolean refreshAfterSave) {
		this.refreshAfterSave = refreshAfterSave;
	}

}
