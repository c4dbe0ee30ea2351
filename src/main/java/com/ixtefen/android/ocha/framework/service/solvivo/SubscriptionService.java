/*
 * Declares Retrofit calls for subscription data, subscription logs and hardware rentals, all with
 * untyped Object replies, plus a shop validation call with a typed reply.
 */
package com.ixtefen.android.ocha.framework.service.solvivo;

import subscription.LoadHardwareRentalRequest;
import subscription.LoadSubscriptionLogsRequest;
import subscription.LoadSubscriptionV2Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

import login.LoginVerifyResponse;
import login.LoadSubscriptionRequest;

public interface SubscriptionService {
    @POST("/api/subscription/v2/get/")
    Observable<Object> loadSubscription(@Body LoadSubscriptionV2Request request);

    @POST("/api/subscription/v2/log/get/")
    Observable<Object> loadSubscriptionLogs(@Body LoadSubscriptionLogsRequest request);

    @POST("/api/hardware/rental/get/")
    Observable<Object> loadHardwareRental(@Body LoadHardwareRentalRequest request);

    /**
     * Posts a LoadSubscriptionRequest from the login package and converts the reply to
     * LoginVerifyResponse.
     */
    @POST("/api/validate/shop/info/get/")
    Observable<LoginVerifyResponse> loginVerify(@Body LoadSubscriptionRequest model);
}
