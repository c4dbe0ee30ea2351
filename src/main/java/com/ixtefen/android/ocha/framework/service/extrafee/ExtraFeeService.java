/*
 * Declares Retrofit calls that fetch extra fees as a typed list response and create or update
 * them, the latter returning an untyped Object reply.
 */
package com.ixtefen.android.ocha.framework.service.extrafee;

import extrafee.CreateOrUpdateExtraFeesRequest;
import extrafee.ExtraFeeListResponse;
import extrafee.GetExtraFeesRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ExtraFeeService {
  @POST("/api/extra_fee/get/")
  Observable<ExtraFeeListResponse> getExtraFees(@Body GetExtraFeesRequest getExtraFeesRequest);

  @POST("/api/extra_fee/update/")
  Observable<Object> createOrUpdateExtraFees(@Body CreateOrUpdateExtraFeesRequest createOrUpdateExtraFeesRequest);
}
