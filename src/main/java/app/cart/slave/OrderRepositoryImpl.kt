/*
 * Sends orders to a host through the TCP proxy and mirrors the host's results into the local
 * database. createOrUpdate submits packs with the stored receipt count. On success it stores the
 * returned count, then merges server ids, times, invoices and payment status into the caller's
 * orders and saves them. Syncing fetches the order list from a version, then the packs for its
 * host ids, saves them and records the version.
 */
package app.cart.slave

import cache.DiskCache
import tuple.ChangeValue
import com.ixtefen.android.ocha.domain.interactor.order.model.InvoiceModel
import com.ixtefen.android.ocha.domain.interactor.order.model.Order
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPack
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPackResponse
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPayment
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderListResponse
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostOrderDao
import com.google.gson.Gson
import common.SyncKeys
import storage.ApiModule
import storage.ApiModule as DbManager
import storage.EntityMapper
import db.OrderSyncPolicy
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostOrder
import eventbus.EventBus
import events.ValueEvent
import app.order.BaseOrderRepository
import app.order.OrderRepository as OrderRequest
import printlog.PaymentSnapshot
import repository.OrderRepository
import network.TcpClientProxyService
import rx.Observable
import versioning.VersionStore
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class OrderRepositoryImpl(
    private val criticalDBManager: ApiModule,
    private val eventBus: EventBus,
    private val tcpClientProxyService: TcpClientProxyService,
    private val diskCache: DiskCache,
    private val gson: Gson,
    dbManager: DbManager,
    private val orderRequest: OrderRequest
) : BaseOrderRepository(
    dbManager,
    diskCache,
    eventBus,
    orderRequest,
    gson
),
    OrderRepository {

    override fun getCurrentReceiptCount(): Observable<Int> {
        return Observable.fromCallable {
            var count = getDataVersion(RECEIPT_COUNT_KEY).toInt()

            // A stored count of 0 is reported as 1, so a submission never sends 0; stored 5 stays
            // 5.
            if (count == 0) {
                count = 1
            }

            return@fromCallable count
        }
    }

    override fun createOrUpdate(newOrders: List<Order>?): Observable<List<Order?>?> {
        // Keyed by clientId, so orders sharing a clientId collapse to the last one's pack. A null
        // or empty input is returned unchanged without contacting the host.
        val orderMapping = HashMap<String?, OrderPack?>()
        newOrders?.forEach { orderMapping[it.clientId] = it.orderPack }
        if (orderMapping.isEmpty()) {
            return Observable.just(newOrders)
        }

        return getCurrentReceiptCount().flatMap {
            tcpClientProxyService.submitOrderPacks(
                orderMapping.values.toList(),
                it
            ).map { response ->
                if (response != null && response.isSuccess() && response.orderPacks != null) {
                    // The host's receipt count is stored before merging. receiptCount is asserted
                    // non-null here, so a successful reply without it errors the stream.
                    setReceiptCount(response.receiptCount!!.toInt())
                    newOrders!!.forEach {
                        mergeOrderPayments(response.orderPacks, it)
                    }
                    saveOrderPackResponse(response)

                    return@map newOrders
                }
                // A failed, null or pack-less response emits null rather than an error, and
                // nothing is stored.
                return@map null
            }
        }
    }

    /**
     * size is ignored; only version reaches the sync.
     */
    override fun getOrders(version: Long, size: Int): Observable<List<Order?>?> {
        return syncOrdersFromVersion(version)
    }

    override fun saveOrderPacks(packs: List<OrderPack>) {
        val remoteOrders = ArrayList<Order>()
        packs.forEach {
            val order = it.order
            it.order.orderPack = it
            remoteOrders.add(order)
        }

        criticalDBManager.saveAll(
            EntityMapper.map(
                remoteOrders, false, OrderSyncPolicy.Default.orderToDbConverter()
            )
        )
    }

    override fun isAvailable(): Observable<Boolean> = Observable.just(false)

    override fun findOrdersByIds(ids: List<Long?>?): Observable<List<Order?>?> = Observable.just(null)

    override fun saveOrder(order: Order?): Observable<Order?> {
        return createOrUpdateOne(order)
    }

    override fun findOrdersByPrintLogs(printLogs: List<PaymentSnapshot>?): Observable<List<Order?>?> {
        // objectRefCid values select which stored orders to load. objectCid values map each
        // payment to its print log, and a duplicate objectCid keeps the last log.
        val orderClientIds = HashSet<String?>()
        val orderPaymentPrintLogMap = HashMap<String?, PaymentSnapshot?>()
        printLogs?.forEach { printLog ->
            val objectRefCid = printLog.objectRefCid
            orderClientIds.add(objectRefCid)

            val objectCid = printLog.objectCid
            orderPaymentPrintLogMap[objectCid] = printLog
        }

        return criticalDBManager.queryBuilder(DBHostOrder::class.java)
            .where(DBHostOrderDao.Properties.clientId.`in`(orderClientIds))
            .rx().list().map { dbOrders ->
                applyPrintLogs(orderPaymentPrintLogMap, this, dbOrders)
            }
    }

    override fun syncOrdersFromVersion(version: Long): Observable<List<Order?>?> {
        // A negative version is clamped to 0 only for the request. The unclamped value is what
        // saveSyncedOrders later compares and stores.
        return tcpClientProxyService.getOrderList(if (version > 0) version else 0)
            .flatMap { response -> mapPackSyncResponse(this, response) }
            .flatMap { fullOrders -> saveSyncedOrders(version, this, fullOrders) }
    }

    /**
     * A null order gives null. Otherwise the order goes through createOrUpdate as a one-item list,
     * and the result is null when the submit failed.
     */
    fun createOrUpdateOne(order: Order?): Observable<Order?> {
        if (order == null) {
            return Observable.just(null)
        }

        return createOrUpdate(Collections.singletonList(order)).map {
            firstOrNull(it)
        }
    }

    private fun firstOrNull(list: List<Order?>?): Order? {
        if (list == null || list.size <= 0) {
            return null
        }
        return list[0]
    }

    private fun mapPackSyncResponse(
        repository: OrderRepositoryImpl, response: OrderListResponse?
    ): Observable<out OrderPackResponse?> {
        // A missing or empty list emits null. saveSyncedOrders then sees no packs, but it still
        // records the version and calls onOrdersSynced with an empty list.
        if (response?.orders.isNullOrEmpty()) {
            return Observable.just(null)
        }

        val serverOrders = response?.orders.orEmpty()
        response?.receiptCount?.let {
            repository.setReceiptCount(it.toInt())
        }

        // Distinct hostIds are collected as map keys. For example, hostIds 7, 7, 9 request packs
        // for 7 and 9, in HashMap iteration order.
        val hostIds = serverOrders.associateByTo(HashMap()) { it.hostId }.keys.toList()
        if (hostIds.isNotEmpty()) {
            return repository.tcpClientProxyService.getOrderPacks(hostIds)
        }
        return Observable.just(null)
    }

    private fun saveSyncedOrders(
        version: Long, repository: OrderRepositoryImpl, fullOrders: OrderPackResponse?
    ): Observable<List<Order?>?> {
        val orders = ArrayList<Order>()
        fullOrders?.orderPacks?.forEach {
            it.order.orderPack = it
            orders.add(it.order)
        }

        // The stored sync version only moves forward; a version at or below the stored one leaves
        // it unchanged.
        if (version > VersionStore.read(repository.criticalDBManager, SyncKeys.ORDER)) {
            VersionStore.write(repository.criticalDBManager, SyncKeys.ORDER, version)
        }

        repository.criticalDBManager.saveAll(
            EntityMapper.map(
                orders, false, OrderSyncPolicy.Default.orderToDbConverter()
            )
        )
        repository.onOrdersSynced(orders)
        orders.sortByDescending { it.clientTime }

        return Observable.just(orders)
    }

    private fun mergeOrderPayments(packs: List<OrderPack>?, newOrder: Order) {
        val invoiceUpdateMap = HashMap<String?, InvoiceModel?>()
        val paymentUpdateMap = HashMap<String?, OrderPayment?>()
        // Runs only when the first pack is non-null. When it runs, the order is saved whether or
        // not a pack matched; otherwise it is neither merged nor saved.
        if (packs != null && packs.firstOrNull() != null) {
            var matchingOrder: Order? = null
            // Links each pack into its order and keeps the last pack whose clientId matches. It
            // also indexes every payment from all packs by clientId, and each tax invoice that has
            // a number.
            for (pack in packs) {
                pack.order.orderPack = pack
                if (pack.order.clientId == newOrder.clientId) {
                    matchingOrder = pack.order
                }

                pack.payments?.forEach {
                    if (it.taxInvoice?.taxInvoiceNo != null) {
                        invoiceUpdateMap[it.taxInvoice.clientId] = it.taxInvoice
                    }

                    paymentUpdateMap[it.clientId] = it
                }
            }

            if (matchingOrder != null) {
                // Server fields are copied onto both the new order and its pack's order. A map
                // lookup that misses passes null to copyFrom or syncPaymentStatus.
                newOrder.updateFrom(matchingOrder)
                newOrder.serverId = matchingOrder.orderPack.order.serverId
                newOrder.addTime = matchingOrder.addTime
                newOrder.updTime = matchingOrder.updTime

                newOrder.orderPack.order.addTime = matchingOrder.addTime
                newOrder.orderPack.order.updTime = matchingOrder.updTime
                newOrder.orderPack.payments?.forEach {
                    it.taxInvoice?.copyFrom(invoiceUpdateMap[it.taxInvoice?.clientId])
                    val newPayment = paymentUpdateMap[it.clientId]
                    it.syncPaymentStatus(newPayment)
                }
            }

            criticalDBManager.save(
                OrderSyncPolicy.Default.toDbOrder(newOrder, false)
            )
        }
    }

    private fun applyPrintLogs(
        orderPaymentPrintLogMap: HashMap<String?, PaymentSnapshot?>,
        repository: OrderRepositoryImpl,
        dbOrders: List<DBHostOrder?>?
    ): List<Order?>? {
        // Null input gives null. An empty mapped list is returned without saving or posting.
        if (dbOrders != null) {
            val orders = EntityMapper.map(
                dbOrders, true, OrderSyncPolicy.Default.dbToOrderConverter()
            )

            if (!orders.isNullOrEmpty()) {
                orders.forEach {
                    val payments = it.orderPack.payments
                    payments?.forEach {
                        val printLog = orderPaymentPrintLogMap[it.clientId]

                        // Printing counts only rise: a log count of 3 lifts a payment at 1 to 3
                        // but leaves one at 5.
                        if (printLog != null && it.printingCount < printLog.printingCount) {
                            it.printingCount = printLog.printingCount
                        }
                    }
                }
                // All loaded orders are saved and one change event is posted, even when no count
                // changed.
                repository.criticalDBManager.saveAll(
                    EntityMapper.map(
                        orders, true, OrderSyncPolicy.Default.orderToDbConverter()
                    )
                )
                repository.bus.post(ValueEvent(ChangeValue(orders, null)))
            }
            return orders
        }

        return null
    }
}
