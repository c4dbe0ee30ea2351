/*
 * Turns the staging cart into a long-lived stream: it emits the current staging cart on
 * subscription, then the non-null cart from each StagingCartUpdatedEvent on the event bus. The bus
 * subscription lasts as long as the downstream subscription and is removed through the emitter's
 * cancellation. LATEST backpressure means a slow consumer receives only the newest cart.
 */
package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.Subscriber;
import rx.Subscription;

import event.StagingCartUpdatedEvent;

import eventbus.EventBus;

import executor.BatchExecutor;

import executor.PostExecutionThread;

import fee.CalculateCartFeeTask;

public class StagingCartObserveTask extends StagingCartTask {

	public StagingCartObserveTask(EventBus eventBus,
	                              StagingCart stagingCart,
	                              CalculateCartFeeTask calculateCartFeeTask,
	                              BatchExecutor batchExecutor,
	                              PostExecutionThread postExecutionThread) {
		super(eventBus, stagingCart, calculateCartFeeTask, batchExecutor, postExecutionThread);
	}

	@Override
	protected Observable<StagingCart> buildUseCaseObservable() {
		return Observable.create(new Action1<Emitter<StagingCart>>() {
			@Override
			public void call(final Emitter<StagingCart> emitter) {
				// Emit current staging cart.
				emitter.onNext(getStagingCart());

				// Emit future events.
				final Subscription subscription = getEventBus().subscribe(StagingCartUpdatedEvent.class, new Subscriber<StagingCartUpdatedEvent>() {
					// Completion and error signals from the bus are ignored, so the stream neither
					// ends nor fails because of them.
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(StagingCartUpdatedEvent e) {
						StagingCart data = e.data;
						// Events without data are skipped rather than forwarded as null.
						if (data != null) {
							emitter.onNext(data);
						}
					}
				});

				// Stop listening once the emitter is cancelled.
				emitter.setCancellation(() -> unsubscribe(subscription));
			}

			// Declared to throw Exception to match the emitter's cancellation callback, which runs
			// it when the downstream unsubscribes.
			private void unsubscribe(Subscription subscription) throws Exception {
				getEventBus().unsubscribe(StagingCartUpdatedEvent.class, subscription);
			}
		}, Emitter.BackpressureMode.LATEST);
	}

}
