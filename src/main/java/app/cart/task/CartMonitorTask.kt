/*
 * Listens on the event bus for cart events and turns print-count updates into an observable
 * stream, while saving each cart's new printing count to the data store. On subscription the
 * stream first emits null, then emits every UPDATE_PRINT_COUNT event as it arrives. Saving the
 * counts runs as its own one-shot subscription started from the bus listener. Cancelling the
 * stream removes the bus subscription.
 */
package app.cart.task

import com.ixtefen.android.ocha.domain.communication.event.CartEvent
import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart
import datastore.CartDataStore
import storage.PrintingCountStore
import eventbus.EventBus
import executor.BatchExecutor
import executor.PostExecutionThread
import usecase.BaseUseCase
import analytics.AnalyticsLogger
import app.log.LogUtil
import rx.Emitter
import rx.Observable

class CartMonitorTask(
    private val cartDataStore: CartDataStore,
    private val eventBus: EventBus,
    batchExecutor: BatchExecutor,
    postExecutionThread: PostExecutionThread
) : BaseUseCase<CartEvent>(batchExecutor, postExecutionThread) {

    private fun subscribeCartEvents(emitter: Emitter<CartEvent>) {
        // Emits null at once, before any bus event, so a subscriber gets a value as soon as it
        // subscribes.
        emitter.onNext(null)

        val cartEventSubscription = eventBus.subscribe(
            CartEvent::class.java,
            object : rx.Subscriber<CartEvent>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {

                }

                override fun onNext(cartEvent: CartEvent) {
                    AnalyticsLogger.log("[Cart]MonitorCartPrintCountUpdateTask buildUseCaseObservable ${cartEvent.action.ordinal}")
                    LogUtil.infoMessage("[Cart]MonitorCartPrintCountUpdateTask", " buildUseCaseObservable ${cartEvent.action.ordinal}")
                    // Other actions are only logged and never reach the stream or the store.
                    if (cartEvent.action == CartEvent.CartAction.UPDATE_PRINT_COUNT) {
                        emitter.onNext(cartEvent)
                        // The event is emitted first and the counts are saved afterwards, outside
                        // the returned stream, so its subscriber does not wait for the save.
                        updatePrintingCounts(cartEvent.value)
                            .take(1)
                            .subscribe(BaseUseCase.DEFAULT_SUBSCRIBER)
                    }
                }
            }
        )

        // Runs when the downstream unsubscribes, so the bus listener does not outlive the stream.
        emitter.setCancellation {
            unsubscribeCartEvents(cartEventSubscription)
        }
    }

    private fun unsubscribeCartEvents(subscription: rx.Subscription) {
        eventBus.unsubscribe(CartEvent::class.java, subscription)
    }

    private fun savePrintingCounts(cartList: List<Cart>?): Observable<Boolean> {
        // Writes happen only when the data store also implements PrintingCountStore; a null or
        // empty list still yields true, and any other store yields false with nothing written.
        if (cartDataStore is PrintingCountStore) {
            cartList?.forEach { cart ->
                cartDataStore.updatePrintingCount(cart.clientId, cart.printingCount)
            }
            return Observable.just(true)
        }
        return Observable.just(false)
    }

    override protected fun buildUseCaseObservable(): Observable<CartEvent> {
        // BUFFER keeps every pending event when the consumer is slower than the bus.
        return Observable.create({ emitter: Emitter<CartEvent> ->

            subscribeCartEvents(emitter)

        }, Emitter.BackpressureMode.BUFFER)
    }

    fun updatePrintingCounts(cartList: List<Cart>?): Observable<Boolean> {
        return Observable.just(cartList)
            .flatMap { cartList ->
                savePrintingCounts(cartList)
            }
    }

    companion object
}
