/*
 * Assigns a chosen table to the shared staging cart and announces the change. setStagingTable
 * stores the table. The built observable emits a single null for a null or disabled table.
 * Otherwise it sets the cart's table, marks the cart dirty, and links the table to the cart's
 * client id. It then posts a StagingCartUpdatedEvent carrying a StagingCart built from the cart
 * and emits the cart.
 */
package app.cart.task;

import java.util.concurrent.Callable;

import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.Table;

import rx.Observable;
import rx.functions.Func1;

import event.StagingCartUpdatedEvent;

import eventbus.EventBus;

import executor.BatchExecutor;

import executor.PostExecutionThread;

import usecase.UseCase;

public class StagingTableSaveTask extends UseCase<StagingCart> {
	private final StagingCart cart;
	private Table stagingTable;

	public StagingTableSaveTask(StagingCart cart, EventBus eventBus, BatchExecutor batchExecutor, PostExecutionThread postExecutionThread) {
		super(eventBus, batchExecutor, postExecutionThread);
		this.cart = cart;
	}

	@Override
	protected Observable<StagingCart> buildUseCaseObservable() {
		// The table field is captured when the observable is built; a later setStagingTable call
		// does not affect it.
		return Observable.just(this.stagingTable)
				.flatMap(new Func1<Table, Observable<StagingCart>>() {
					@Override
					public Observable<StagingCart> call(Table table) {
						if (table == null || !table.enabled) {
							return Observable.just(null);
						}
						cart.stagingTable = table;
						cart.dirty = true;
						String tableCartClientId = table.cartClientId;
						// Only rewrites the table's cartClientId when it is null or different;
						// afterwards it always equals the cart's clientId.
						if (tableCartClientId == null || !tableCartClientId.equals(cart.clientId)) {
							table.cartClientId = cart.clientId;
						}
						// fromCallable runs the post only when flatMap subscribes to this inner
						// observable, after the cart and table fields above are set.
						return Observable.fromCallable(new Callable<StagingCart>() {
							@Override
							public StagingCart call() throws Exception {
								getEventBus().post(new StagingCartUpdatedEvent(new StagingCart(cart)));
								return cart;
							}
						});
					}
				});
	}

	public void setStagingTable(Table stagingTable) {
		this.stagingTable = stagingTable;
	}
}
