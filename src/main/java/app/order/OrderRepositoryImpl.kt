/*
 * Bridges the order network API to the app for unpaid orders: it loads orders by cart cid, creates
 * or updates orders and merges the server's reply back into the caller's own Order objects, and
 * fetches dynamic QR data and renders QR images. It also keeps the cid of the payment currently
 * being charged in the disk cache, per user. postPaymentEvent compares each incoming payment
 * against that saved cid, so savePaymentCid must run first for a payment to reach the charge page.
 */
package app.order

import android.graphics.Bitmap
import com.ixtefen.android.ocha.domain.communication.event.EPaymentEvent
import com.ixtefen.android.ocha.domain.exception.NetworkException
import com.ixtefen.android.ocha.domain.interactor.order.model.CreateOrderRequest
import com.ixtefen.android.ocha.domain.interactor.order.model.DynamicQrCode
import com.ixtefen.android.ocha.domain.interactor.order.model.Order
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPack
import com.ixtefen.android.ocha.domain.interactor.order.model.UpdateUnpaidOrderResponse
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPayment
import com.ixtefen.android.ocha.domain.interactor.order.model.PagingParams
import com.ixtefen.android.ocha.domain.interactor.order.model.Payment
import com.ixtefen.android.ocha.domain.interactor.order.model.QrCode
import com.ixtefen.android.ocha.domain.interactor.order.model.QrCodeResponse
import com.ixtefen.android.ocha.domain.interactor.order.model.UnpaidOrderMeta
import com.ixtefen.android.ocha.domain.interactor.order.model.UnpaidOrdersResponse
import com.google.gson.Gson
import com.google.zxing.WriterException
import datasource.OrderDataSource
import logging.Logger2
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import paging.PagedResult
import eventbus.EventBus
import rx.Observable
import cache.DiskCache
import common.AppSession
import util.StringUtils
import qrcode.QrCodeGenerator

class OrderRepositoryImpl(
    private val orderRequest: OrderRepository,
    private val diskCache: DiskCache,
    private val gson: Gson,
    private val eventBus: EventBus
) : OrderDataSource {

    /**
     * Wraps the single cart cid in a list and emits only the first order found, or null when the
     * response failed or held no packs.
     */
    override fun loadUnpaidOrders(cartCid: String): Observable<Order?> {
        return loadUnpaidOrdersFromNetwork(listOf(cartCid), PagingParams(20)).map { result -> firstOrder(result) }
    }

    /**
     * 保存正在支付中的 paymentCid (只允许一个)
     */
    override fun savePaymentCid(paymentCid: String): Boolean {
        return try {
            // The key includes the session user id, so getChargingPaymentCid only finds a cid that
            // was saved while the same user was signed in; toByteArray and String(bytes) both use
            // UTF-8, so the text round-trips.
            val key = "KEY_E_PAYMENT_CHARGING" + AppSession.getUserId()
            diskCache.put(key, paymentCid.toByteArray())
            true
        } catch (e: Exception) {
            // Any cache failure is logged and reported as false rather than thrown.
            Logger2.e(e)
            false
        }
    }

    /**
     * Mutates the passed orders. When keepCartCid is false, each order's cart cid is remembered by
     * clientId and blanked before the request, then restored in mergeServerPacks. With duplicate
     * clientIds, only the last order's pack is kept for merging.
     */
    override fun createOrUpdateOrders(orders: List<Order>, keepCartCid: Boolean): Observable<List<Order>> {
        val localPacks = HashMap<String, OrderPack>() //本地的
        val createRequests = mutableListOf<CreateOrderRequest>()
        val orderCartMap = HashMap<String, String>()
        orders.forEach {
            localPacks[it.clientId] = it.orderPack
            if (!keepCartCid) {
                orderCartMap[it.clientId] = it.cartCid
                it.orderPack.order.cartCid = ""
            }
            createRequests.add(CreateOrderRequest(it.orderPack))
        }
        // mergeServerPacks throws on a failed response; inside Rx map that reaches subscribers as
        // onError.
        return orderRequest
            .updateUnpaidOrder(createRequests, null)
            .map { response -> mergeServerPacks(orders, localPacks, keepCartCid, orderCartMap, response) }
    }

    override fun postPaymentEvent(payment: Payment) {
        // Read from the disk cache on every call, so the latest savePaymentCid is used.
        val chargingPaymentCid = getChargingPaymentCid()
        // Only a payment whose order payment's clientId (its payment cid) matches the saved
        // charging cid goes to the charge page; anything else, including when nothing is saved,
        // becomes a notification.
        if (!StringUtils.isEmpty(chargingPaymentCid) && chargingPaymentCid == payment.order.clientId) {
            eventBus.post(EPaymentEvent(payment, EPaymentEvent.PurposeType.CHARGE_PAGE))
        } else {
            eventBus.post(EPaymentEvent(payment, EPaymentEvent.PurposeType.NOTIFICATION))
        }
    }

    /**
     * Null when nothing is stored, when the stored bytes are empty, or when reading fails.
     */
    fun getChargingPaymentCid(): String? {
        return try {
            val key = "KEY_E_PAYMENT_CHARGING" + AppSession.getUserId()
            val bytes = diskCache.get(key)
            if (bytes == null || bytes.isEmpty()) null else String(bytes)
        } catch (e: Exception) {
            Logger2.e(e)
            null
        }
    }

    /**
     * 加载订单列表
     * [cartServerCids]: 购物车的服务器端cid (可以多个)
     */
    fun loadUnpaidOrdersFromNetwork(cartServerCids: List<String>?, paging: PagingParams?): Observable<PagedResult<List<Order>, UnpaidOrderMeta>?> {
        // A null or empty cid list emits a single null without calling the network.
        return if (cartServerCids == null || cartServerCids.isEmpty()) {
            Observable.just(null)
        } else orderRequest.getUnpaidOrders(cartServerCids, AppSession.getShopId(), paging).map { toOrderResult(it) }
    }

    /**
     * Emits one DynamicQrCode per server response; a missing title or message becomes an empty
     * string.
     */
    override fun loadPaymentQrCode(paymentCid: String, paymentAmount: BigDecimal): Observable<DynamicQrCode> {
        return orderRequest.getQrCodeDynamic(paymentCid, paymentAmount).map {
            response -> toPaymentQrCode(response)
        }
    }

    /**
     * Runs synchronously on the caller's thread rather than through an Observable.
     */
    @Throws(WriterException::class, UnsupportedEncodingException::class)
    override fun generateQrCode(qrCode: String, side: Int, options: QrCode?, logo: Bitmap?): QrCode? {
        return QrCodeGenerator.generate(qrCode, side, options, logo)
    }

    companion object {
        private fun firstOrder(orderResult: PagedResult<List<Order>, UnpaidOrderMeta>?): Order? {
            // A null result, null items or an empty list all give null; otherwise element 0.
            return if (orderResult == null || orderResult.items == null || orderResult.items.isNullOrEmpty()) {
                null
            } else orderResult.items[0]
        }

        private fun toOrderResult(response: UnpaidOrdersResponse?): PagedResult<List<Order>, UnpaidOrderMeta>? {
            // A null or unsuccessful response becomes a null result, not an error, so subscribers
            // must handle null.
            return if (response == null || !response.isSuccess()) {
                null
            } else {
                val items = mutableListOf<Order>()
                // With null packs the result is an empty list that still carries the meta. Each
                // order gets a back-reference to its pack so callers can reach its payments
                // through order.orderPack.
                if (response.packs != null) for (orderPack in response.packs) {
                    val order = orderPack.order
                    order.orderPack = orderPack //保存order pack
                    items.add(order)
                }
                PagedResult(items, response.meta)
            }
        }

        /**
         * Matches server packs to local packs by order clientId and returns the same input list,
         * mutated in place. Server packs with unknown clientIds are ignored, and local orders
         * without a server pack stay untouched.
         */
        private fun mergeServerPacks(
            orders: List<Order>, localPackMap: HashMap<String, OrderPack>,
            keepCartCid: Boolean, orderCartMap: HashMap<String, String>, response: UpdateUnpaidOrderResponse
        ): List<Order> {
            if (!response.isSuccess()) {
                throw NetworkException(response.errorCode, response.errorMessage)
            }
            response.packs.forEach { serverPack ->
                val localOrderPack: OrderPack? = localPackMap[serverPack.order.clientId]
                if (localOrderPack != null) {
                    localOrderPack.order.mergeFrom(serverPack.order)
                    if (!keepCartCid) { //恢复 cartCid
                        // When keepCartCid is false, every clientId was put into orderCartMap, so
                        // the lookup finds the original cart cid.
                        localOrderPack.order.cartCid = orderCartMap[localOrderPack.order.clientId]
                    }
                    // Payments are paired by clientId. For example, local A and B against server A
                    // and C: A merges, B is unchanged and C is dropped. A duplicate server
                    // clientId keeps the last one.
                    val paymentMap = HashMap<String, OrderPayment>() //使用paymentClientId merge
                    serverPack.payments.forEach { serverPayment ->
                        paymentMap[serverPayment.clientId] = serverPayment
                    }
                    localOrderPack.payments.forEach { localPayment ->
                        paymentMap[localPayment.clientId]?.let { serverPayment ->
                            localPayment.mergeMethods(serverPayment)
                        }
                    }
                    // Points the merged order back at the local pack, which callers keep using.
                    localOrderPack.order.orderPack = localOrderPack
                }
            }
            return orders
        }

        private fun toPaymentQrCode(response: QrCodeResponse): DynamicQrCode {
            return DynamicQrCode(response.id, response.title ?: "", response.messageLocalize ?: "")
        }
    }
}
