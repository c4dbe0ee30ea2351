/*
 * Shared base of the order stores. The receipt count and other data versions are read and written
 * through VersionStore on dbManager. Synced orders are announced by posting one event on bus.
 */
package app.order

import cache.DiskCache
import com.google.gson.Gson
import com.ixtefen.android.ocha.domain.interactor.order.model.Order
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPackResponse
import eventbus.EventBus
import events.ValueEvent
import storage.ApiModule
import tuple.ChangeValue
import versioning.VersionStore

/**
 * What the order stores share: data versions kept in the database (such as the next receipt
 * count), and the event that tells of orders saved or synced.
 */
open class BaseOrderRepository(
    private val dbManager: ApiModule,
    diskCache: DiskCache,
    val bus: EventBus,
    orderRequest: OrderRepository,
    gson: Gson
) {
    /** The data version kept under key, or 0. */
    fun getDataVersion(key: String): Long = VersionStore.read(dbManager, key)

    /**
     * Widens count to Long under RECEIPT_COUNT_KEY, so getDataVersion(RECEIPT_COUNT_KEY) reads it
     * back: setReceiptCount(42) makes it 42.
     */
    fun setReceiptCount(count: Int) {
        VersionStore.write(dbManager, RECEIPT_COUNT_KEY, count.toLong())
    }

    /** Tells of the orders the answer holds. */
    fun saveOrderPackResponse(response: OrderPackResponse) {
        // A null orderPacks becomes an empty list, so an event is still posted, holding no orders.
        onOrdersSynced(response.orderPacks.orEmpty().map { it.order })
    }

    fun onOrdersSynced(orders: List<Order>) {
        // The event's pair carries the orders first and null second.
        bus.post(ValueEvent(ChangeValue(orders, null)))
    }

    companion object {
        const val RECEIPT_COUNT_KEY = "DATA_VERSION_ORDER_RECEIPT_NEXT_COUNT"
    }
}
