/*
 * Declares Retrofit POST calls for fetching advertising data and for sending an SMS through the
 * advertising API, each emitted as an RxJava Observable.
 */
package com.ixtefen.android.ocha.framework.service.advertising;

import common.ResponseModel;

import advertising.GetAdvertisingRequest;
import advertising.SendSmsRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AdvertisingService {


    @POST("/api/advertising/get/")
    Observable<Object> getAllAdvertising(@Body GetAdvertisingRequest getAdvertisingRequest);

    @POST("/api/advertising/sms/send/")
    Observable<ResponseModel> sendSMS(@Body SendSmsRequest request);
}
