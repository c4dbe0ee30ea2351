package com.ixtefen.android.ocha.framework.service.discount;

import discount.CreateOrUpdateDiscountsRequest;
import discount.DiscountListResponse;
import discount.GetDiscountsRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.d_2;

public interface DiscountService {
  @POST("/api/discount/get/")
  d_2<DiscountListResponse> getDiscounts(@Body GetDiscountsRequest getDiscountsRequest);

  /**
   * Get is typed, but the update returns untyped Object for callers to interpret.
   */
  @POST("/api/discount/update/")
  d_2<Object> createOrUpdateDiscounts(@Body CreateOrUpdateDiscountsRequest createOrUpdateDiscountsRequest);
}
