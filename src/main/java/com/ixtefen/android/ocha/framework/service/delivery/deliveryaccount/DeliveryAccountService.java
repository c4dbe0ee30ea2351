/*
 * Declares one Retrofit POST that fetches delivery account information, returning an untyped
 * Object reply.
 */
package com.ixtefen.android.ocha.framework.service.delivery.deliveryaccount;

import deliveryaccount.AccountInfoRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface DeliveryAccountService {

    @POST("/api/foody/account/get/")
    Observable<Object> getAccountInfo(@Body AccountInfoRequest request);
}
