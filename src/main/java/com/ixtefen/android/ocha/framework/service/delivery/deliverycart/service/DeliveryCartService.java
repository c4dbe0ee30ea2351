package com.ixtefen.android.ocha.framework.service.delivery.deliverycart.service;

import deliverycart.CancelDeliveryCartRequest;
import deliverycart.CartDetailByReferenceRequest;
import deliverycart.CartsByVersionRequest;
import deliverycart.CartsByVersionResponse;
import deliverycart.DeliveryCartActionRequest;
import deliverycart.RefreshCartRequest;

import response.ResponseModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.d_2;

public interface DeliveryCartService {

    /**
     * The paginated important-orders path, returning one CartsByVersionResponse per call.
     */
    @POST("/api/delivery/order/get/important/pagination/")
    d_2<CartsByVersionResponse> getCartsByVersion(@Body CartsByVersionRequest request);

    /**
     * Refreshes a single order by reference; the result is untyped Object.
     */
    @POST("/api/delivery/order/single/refresh/")
    d_2<Object> getCartDetailByReference(@Body CartDetailByReferenceRequest request);

    /**
     * Confirm, update and reject all take the same DeliveryCartActionRequest body and differ only
     * by path.
     */
    @POST("/api/delivery/confirm/")
    d_2<Object> confirmDeliveryCart(@Body DeliveryCartActionRequest request);

    @POST("/api/delivery/update/")
    d_2<Object> updateDeliveryCart(@Body DeliveryCartActionRequest request);

    @POST("/api/delivery/reject/")
    d_2<Object> rejectDeliveryCart(@Body DeliveryCartActionRequest request);

    /**
     * Cancel uses the v2 path and its own request type.
     */
    @POST("/api/v2/delivery/cancel/")
    d_2<Object> cancelDeliveryCart(@Body CancelDeliveryCartRequest request);

    @POST("api/delivery/order/refresh/")
    d_2<ResponseModel> refreshCart(@Body RefreshCartRequest request);
}
