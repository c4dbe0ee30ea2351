/*
 * Declares Retrofit calls for delivery orders: paged fetching by version, single-order refresh by
 * reference, confirm, update and reject actions, cancellation through a v2 path, and an order
 * refresh.
 */
package com.ixtefen.android.ocha.framework.service.delivery.deliverycart.service;

import deliverycart.CancelDeliveryCartRequest;
import deliverycart.CartDetailByReferenceRequest;
import deliverycart.CartsByVersionRequest;
import deliverycart.CartsByVersionResponse;
import deliverycart.DeliveryCartActionRequest;
import deliverycart.RefreshCartRequest;

import common.ResponseModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface DeliveryCartService {

    @POST("/api/delivery/order/get/important/pagination/")
    Observable<CartsByVersionResponse> getCartsByVersion(@Body CartsByVersionRequest request);

    @POST("/api/delivery/order/single/refresh/")
    Observable<Object> getCartDetailByReference(@Body CartDetailByReferenceRequest request);

    /**
     * Confirm, update and reject all take a DeliveryCartActionRequest, so only the path decides
     * which action the server performs.
     */
    @POST("/api/delivery/confirm/")
    Observable<Object> confirmDeliveryCart(@Body DeliveryCartActionRequest request);

    @POST("/api/delivery/update/")
    Observable<Object> updateDeliveryCart(@Body DeliveryCartActionRequest request);

    @POST("/api/delivery/reject/")
    Observable<Object> rejectDeliveryCart(@Body DeliveryCartActionRequest request);

    @POST("/api/v2/delivery/cancel/")
    Observable<Object> cancelDeliveryCart(@Body CancelDeliveryCartRequest request);

    /**
     * The path lacks a leading slash, so Retrofit resolves it against the base URL's path, whereas
     * the other paths resolve from the host root.
     */
    @POST("api/delivery/order/refresh/")
    Observable<ResponseModel> refreshCart(@Body RefreshCartRequest request);
}
