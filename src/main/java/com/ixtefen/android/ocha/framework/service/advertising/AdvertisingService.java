package com.ixtefen.android.ocha.framework.service.advertising;

import response.ResponseModel;

import advertising.GetAdvertisingRequest;
import advertising.SendSmsRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.d_2;

public interface AdvertisingService {


    /**
     * Returns untyped Object; callers interpret the result themselves.
     */
    @POST("/api/advertising/get/")
    d_2<Object> getAllAdvertising(@Body GetAdvertisingRequest getAdvertisingRequest);

    /**
     * Sending an SMS replies only with the generic response model.
     */
    @POST("/api/advertising/sms/send/")
    d_2<ResponseModel> sendSMS(@Body SendSmsRequest request);
}
