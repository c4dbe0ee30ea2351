/*
 * Builds request objects for the order backend and hands them to OrderService, mostly returning
 * Observables for the caller to subscribe to. Order lists go through one of two filter builders:
 * getUnpaidOrdersList, which getOrdersByIds also uses, and getOrdersFiltered, which getOrders and
 * getOrdersPage reach with fixed defaults. Most replies pass through ResponseTransformer.
 * getUnpaidOrders and updateUnpaidOrder return the service Observable unchanged.
 * createOrUpdateOrderSync is the one blocking call, folding every failure into an
 * OrderPackResponse.
 */
package app.order;

import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderPaymentMethodStatus;
import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderStatus;
import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderType;
import com.ixtefen.android.ocha.domain.interactor.enumdata.TransactionHistoryResponseDataType;
import com.ixtefen.android.ocha.domain.interactor.order.model.InvoiceModel;
import com.ixtefen.android.ocha.domain.interactor.order.model.InvoiceReprintResponse;
import com.ixtefen.android.ocha.domain.interactor.order.model.InvoiceResponse;
import com.ixtefen.android.ocha.domain.interactor.order.model.CreateOrderRequest;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderCriteria;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderFilter;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPack;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPackResponse;
import com.ixtefen.android.ocha.domain.interactor.order.model.UpdateUnpaidOrderResponse;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderQuery;
import com.ixtefen.android.ocha.domain.interactor.order.model.PagingParams;
import com.ixtefen.android.ocha.domain.interactor.order.model.PaginationInfo;
import com.ixtefen.android.ocha.domain.interactor.order.model.QrCodeRequest;
import com.ixtefen.android.ocha.domain.interactor.order.model.QrCodeResponse;
import com.ixtefen.android.ocha.domain.interactor.order.model.UnpaidOrderFilter;
import com.ixtefen.android.ocha.domain.interactor.order.model.UnpaidOrdersRequest;
import com.ixtefen.android.ocha.domain.interactor.order.model.UnpaidOrdersResponse;
import com.ixtefen.android.ocha.domain.interactor.order.model.UpdateUnpaidOrderRequest;
import com.ixtefen.android.ocha.framework.service.order.OrderService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logger.Logger;

import orderpack.OrderPackRequest;

import paging.PageCursor;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;

import network.ResponseTransformer;

public class OrderRepository {

    private OrderService orderService;

    public OrderRepository(OrderService orderService) {
        this.orderService = orderService;
    }

    /**
     * The version travels with the list unchanged; a null Integer is passed through as is, since
     * nothing here unboxes it.
     */
    public Observable<UpdateUnpaidOrderResponse> updateUnpaidOrder(List<CreateOrderRequest> list, Integer version) {
        UpdateUnpaidOrderRequest req = new UpdateUnpaidOrderRequest(list, version);
        return this.orderService.updateUnpaidOrder(req);
    }

    /**
     * Matches the given ids among OCHA-type orders with status default, voided or refunded, plus
     * paying when addPayingStatus is true. Their payment status must be N/A, init, succeeded,
     * refunded or refund pending. Unlike getOrdersFiltered it sets no data type or id range, fixes
     * page size 20 and result count 2, and never assigns pageBegin.
     */
    public Observable<OrderPackResponse> getUnpaidOrdersList(List<Long> orderIds, boolean addPayingStatus) {
        OrderFilter filter = new OrderFilter();
        filter.orderIds = orderIds;
        filter.statuses = new ArrayList<>();
        filter.statuses.add(OrderStatus.ORDER_STATUS_DEFAULT.id);
        filter.statuses.add(OrderStatus.ORDER_STATUS_VOIDED.id);
        filter.statuses.add(OrderStatus.ORDER_STATUS_REFUNDED.id);
        if (addPayingStatus) {
            filter.statuses.add(OrderStatus.ORDER_STATUS_PAYING.id);
        }
        filter.paymentStatuses = new ArrayList<>();
        filter.paymentStatuses.add(OrderPaymentMethodStatus.STATUS_NA.id);
        filter.paymentStatuses.add(OrderPaymentMethodStatus.STATUS_INIT.id);
        filter.paymentStatuses.add(OrderPaymentMethodStatus.STATUS_SUCCEEDED.id);
        filter.paymentStatuses.add(OrderPaymentMethodStatus.STATUS_REFUNDED.id);
        filter.paymentStatuses.add(OrderPaymentMethodStatus.STATUS_REFUND_PENDING.id);
        OrderCriteria criteria = new OrderCriteria();
        criteria.orderTypes = Collections.singletonList(OrderType.ORDER_TYPE_OCHA.id);
        PaginationInfo paginationInfo = new PaginationInfo();
        paginationInfo.pageSize = 20;
        paginationInfo.resultCount = 2;
        OrderQuery query = new OrderQuery();
        query.columnFilter = filter;
        query.filterOptions = criteria;
        query.pagination = paginationInfo;
        return ResponseTransformer.transform(orderService.getOrders(query));
    }

    /**
     * Lists orders with no id range, 20 per page; for example getOrders(0) becomes
     * getOrdersFiltered(0, 0, 0, 20, 2) through getOrdersPage.
     */
    public Observable<OrderPackResponse> getOrders(long pageBegin) {
        return getOrdersPage(pageBegin, 20);
    }

    /**
     * Uses the unpaid-list filter without the paying status, so the query still restricts
     * statuses, payment statuses and order type; ids alone do not select an order.
     */
    public Observable<OrderPackResponse> getOrdersByIds(List<Long> orderIds) {
        return getUnpaidOrdersList(orderIds, false);
    }

    public Observable<OrderPackResponse> getOrdersPage(long pageBegin, int pageSize) {
        return getOrdersFiltered(0, 0, pageBegin, pageSize, 2);
    }

    /**
     * Lists OCHA orders of the order data type with status default, voided or refunded and payment
     * status N/A, succeeded, refunded or refund pending. Unlike getUnpaidOrdersList, the init
     * payment status and paying status are never included.
     */
    public Observable<OrderPackResponse> getOrdersFiltered(long fromId, long toId, long pageBegin, int pageSize, int resultCount) {
        OrderFilter filter = new OrderFilter();
        filter.statuses = new ArrayList<>();
        filter.statuses.add(OrderStatus.ORDER_STATUS_DEFAULT.id);
        filter.statuses.add(OrderStatus.ORDER_STATUS_VOIDED.id);
        filter.statuses.add(OrderStatus.ORDER_STATUS_REFUNDED.id);
        filter.paymentStatuses = new ArrayList<>();
        filter.paymentStatuses.add(OrderPaymentMethodStatus.STATUS_NA.id);
        filter.paymentStatuses.add(OrderPaymentMethodStatus.STATUS_SUCCEEDED.id);
        filter.paymentStatuses.add(OrderPaymentMethodStatus.STATUS_REFUNDED.id);
        filter.paymentStatuses.add(OrderPaymentMethodStatus.STATUS_REFUND_PENDING.id);
        OrderCriteria criteria = new OrderCriteria();
        criteria.orderTypes = Collections.singletonList(OrderType.ORDER_TYPE_OCHA.id);
        criteria.dataTypes = Collections.singletonList(TransactionHistoryResponseDataType.RESPONSE_DATA_TYPE_ORDER.id);
        // Zero on both ends means no range. Both ids are set when either is non-zero, so
        // getOrdersFiltered(0, 50, ...) still sends fromId 0 with toId 50.
        if (fromId != 0 || toId != 0) {
            criteria.fromId = fromId;
            criteria.toId = toId;
        }
        PaginationInfo paginationInfo = new PaginationInfo();
        // pageBegin is always wrapped in a fresh cursor, so a pageBegin of 0 is still sent as a
        // cursor value of 0.
        paginationInfo.pageBegin = new PageCursor();
        paginationInfo.pageBegin.value = pageBegin;
        paginationInfo.pageSize = pageSize;
        paginationInfo.resultCount = resultCount;
        OrderQuery query = new OrderQuery();
        query.columnFilter = filter;
        query.filterOptions = criteria;
        query.pagination = paginationInfo;
        return ResponseTransformer.transform(orderService.getOrders(query));
    }

    /**
     * The only call here that uses transformSingle instead of transform; order number and amount
     * go into the request unchanged.
     */
    public Observable<QrCodeResponse> getQrCodeDynamic(String orderNumber, BigDecimal orderAmount) {
        QrCodeRequest request = new QrCodeRequest(orderNumber, orderAmount);
        return ResponseTransformer.transformSingle(orderService.getQRCodeDynamic(request));
    }

    public Observable<UnpaidOrdersResponse> getUnpaidOrders(List<String> cartCids, Long shopId, final PagingParams paging) {
        // Ids of 0 or below are sent as null, so the filter carries no shop id. shopId must
        // not be null: the comparison unboxes it and throws NullPointerException.
        UnpaidOrderFilter filter = new UnpaidOrderFilter(shopId <= 0 ? null : shopId, cartCids);
        UnpaidOrdersRequest serviceRequest = new UnpaidOrdersRequest(paging, filter);

        return orderService.getUnpaidOrders(serviceRequest);
    }

    /**
     * Builds the same request as createOrUpdateOrderSync but skips its empty-list check, so an
     * empty or null list is still sent.
     */
    public Observable<OrderPackResponse> createOrUpdateOrder(List<OrderPack> orderPacks,  int orderVersion) {
        OrderPackRequest orderPackRequest = new OrderPackRequest();
        orderPackRequest.orderPacks = orderPacks;
        orderPackRequest.version = orderVersion;
        return ResponseTransformer.transform(orderService.createOrUpdateOrder(orderPackRequest));
    }

    /**
     * Blocks the calling thread on call.execute(), so it must run off Android's main thread. On
     * success it returns the response body. Otherwise errorCode tells the case apart: 0 when
     * orderPacks is null or empty and no request is made, the HTTP status for a non-2xx reply, or
     * 1 when the call throws.
     */
    public OrderPackResponse createOrUpdateOrderSync(List<OrderPack> orderPacks, int orderVersion) {
        OrderPackResponse error = new OrderPackResponse();
        if (orderPacks != null && !orderPacks.isEmpty()) {

            OrderPackRequest orderPackRequest = new OrderPackRequest();
            orderPackRequest.orderPacks = orderPacks;
            orderPackRequest.version = orderVersion;

            Call<OrderPackResponse> call = orderService.createOrUpdateOrderSync(orderPackRequest);
            try {
                Response<OrderPackResponse> response = call.execute();
                if (response.isSuccessful()) {
                    // A successful reply can carry a null body, which is returned as is.
                    return response.body();
                } else {
                    error.errorCode = response.code();
                    error.errorMessage = response.message();

                    ResponseTransformer.logError(error);
                }
            } catch (Exception e) {
                Logger.e(e.getMessage());
                // Any exception is reported as code 1 with its localized message; only the
                // HTTP-error branch above is passed to ResponseTransformer.logError.
                error.errorCode = 1;
                error.errorMessage = e.getLocalizedMessage();
            }
        } else {
            // Nothing is sent: the reply echoes the given list and carries orderVersion in
            // receiptCount.
            error.errorCode = 0;
            error.orderPacks = orderPacks;
            error.receiptCount = orderVersion;
        }
        return error;
    }

    public Observable<InvoiceReprintResponse> updateTaxInvoice(InvoiceModel invoiceModel) {
        // The invoice model is wrapped in an InvoiceResponse, the body type the service takes for
        // this update.
        InvoiceResponse inv = new InvoiceResponse();
        inv.invoice = invoiceModel;
        return ResponseTransformer.transform(orderService.updateTaxInvoice(inv));
    }
}
