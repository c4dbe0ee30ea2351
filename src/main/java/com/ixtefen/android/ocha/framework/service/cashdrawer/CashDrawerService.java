package com.ixtefen.android.ocha.framework.service.cashdrawer;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.d_2;

import cashdrawer.CashDrawerResponse;
import cashdrawer.CashDrawerSession;
import cashdrawer.SyncCashDrawerSessionRequest;

public interface CashDrawerService {
  @POST("/api/cashdrawer/get/")
  d_2<CashDrawerResponse> syncCashDrawerSession(@Body SyncCashDrawerSessionRequest request);

  /**
   * CashDrawerSession is both the request body and the response type.
   */
  @POST("/api/cashdrawer/update/")
  d_2<CashDrawerSession> updateCashDrawerSession(@Body CashDrawerSession request);
}
