/*
 * Declares Retrofit calls that fetch discounts as a typed list response and create or update them,
 * the latter returning an untyped Object reply.
 */
package com.ixtefen.android.ocha.framework.service.discount;

import discount.CreateOrUpdateDiscountsRequest;
import discount.DiscountListResponse;
import discount.GetDiscountsRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface DiscountService {
  @POST("/api/discount/get/")
  Observable<DiscountListResponse> getDiscounts(@Body GetDiscountsRequest getDiscountsRequest);

  @POST("/api/discount/update/")
  Observable<Object> createOrUpdateDiscounts(@Body CreateOrUpdateDiscountsRequest createOrUpdateDiscountsRequest);
}
