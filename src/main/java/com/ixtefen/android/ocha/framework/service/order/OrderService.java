/*
 * Declares the order endpoints as a Retrofit interface: each method posts its request object as
 * the body to a fixed path and returns the typed reply. The Observable methods make the request
 * only when subscribed. createOrUpdateOrder and createOrUpdateOrderSync share one path, so either
 * form can be used for the same server call.
 */
package com.ixtefen.android.ocha.framework.service.order;

import com.ixtefen.android.ocha.domain.interactor.order.model.InvoiceReprintResponse;
import com.ixtefen.android.ocha.domain.interactor.order.model.InvoiceResponse;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPackResponse;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderQuery;
import com.ixtefen.android.ocha.domain.interactor.order.model.QrCodeRequest;
import com.ixtefen.android.ocha.domain.interactor.order.model.QrCodeResponse;
import com.ixtefen.android.ocha.domain.interactor.order.model.UnpaidOrdersRequest;
import com.ixtefen.android.ocha.domain.interactor.order.model.UnpaidOrdersResponse;
import com.ixtefen.android.ocha.domain.interactor.order.model.UpdateUnpaidOrderRequest;
import com.ixtefen.android.ocha.domain.interactor.order.model.UpdateUnpaidOrderResponse;

import orderpack.OrderPackRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface OrderService {
    /**
     * Posts an UpdateUnpaidOrderRequest and emits the server's UpdateUnpaidOrderResponse.
     */
    @POST("/api/order/unpaid_update/")
    Observable<UpdateUnpaidOrderResponse> updateUnpaidOrder(@Body UpdateUnpaidOrderRequest request);

    /**
     * The OrderQuery body chooses which orders the OrderPackResponse carries.
     */
    @POST("/api/order/get/")
    Observable<OrderPackResponse> getOrders(@Body OrderQuery query);

    /**
     * Gets a QR code for the request's details.
     */
    @POST("/api/order/qrcode/")
    Observable<QrCodeResponse> getQRCodeDynamic(@Body QrCodeRequest request);

    /**
     * Fetches the unpaid orders that match the UnpaidOrdersRequest.
     */
    @POST("/api/order/unpaid/")
    Observable<UnpaidOrdersResponse> getUnpaidOrders(@Body UnpaidOrdersRequest request);

    /**
     * Creates or updates through the same path as createOrUpdateOrderSync, but as an Observable.
     */
    @POST("/api/order/update/")
    Observable<OrderPackResponse> createOrUpdateOrder(@Body OrderPackRequest request);

    /** Call form of createOrUpdateOrder on the same path, for synchronous use. */
    @POST("/api/order/update/")
    Call<OrderPackResponse> createOrUpdateOrderSync(@Body OrderPackRequest request);

    /**
     * The body is an InvoiceResponse, and the reply is an InvoiceReprintResponse.
     */
    @POST("/api/order/invoice_update/")
    Observable<InvoiceReprintResponse> updateTaxInvoice(@Body InvoiceResponse request);
}
