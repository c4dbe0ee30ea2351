/*
 * Rx contract for host-kept orders: reads take a version, a page size, ids or print logs, and the
 * writes return the saved orders. saveOrderPacks alone is synchronous. Most results are nullable
 * lists of nullable orders, so callers handle null at both levels.
 */
package repository

import com.ixtefen.android.ocha.domain.interactor.order.model.Order
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPack
import printlog.PaymentSnapshot
import rx.Observable

/**
 * The orders of a slave device, kept by its host.
 */
interface OrderRepository {
    fun getCurrentReceiptCount(): Observable<Int>

    fun createOrUpdate(newOrders: List<Order>?): Observable<List<Order?>?>

    fun getOrders(version: Long, size: Int): Observable<List<Order?>?>

    fun saveOrderPacks(packs: List<OrderPack>)

    fun isAvailable(): Observable<Boolean>

    fun findOrdersByIds(ids: List<Long?>?): Observable<List<Order?>?>

    fun saveOrder(order: Order?): Observable<Order?>

    fun findOrdersByPrintLogs(printLogs: List<PaymentSnapshot>?): Observable<List<Order?>?>

    fun syncOrdersFromVersion(version: Long): Observable<List<Order?>?>
}
