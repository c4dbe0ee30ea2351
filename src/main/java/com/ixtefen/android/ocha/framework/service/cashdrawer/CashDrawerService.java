/*
 * Declares Retrofit calls that fetch cash drawer sessions from the server and post an updated
 * session back.
 */
package com.ixtefen.android.ocha.framework.service.cashdrawer;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

import cashdrawer.CashDrawerResponse;
import cashdrawer.CashDrawerSession;
import cashdrawer.SyncCashDrawerSessionRequest;

public interface CashDrawerService {
  @POST("/api/cashdrawer/get/")
  Observable<CashDrawerResponse> syncCashDrawerSession(@Body SyncCashDrawerSessionRequest request);

  /**
   * The session object itself is the request body, and the server's reply is converted back into a
   * session.
   */
  @POST("/api/cashdrawer/update/")
  Observable<CashDrawerSession> updateCashDrawerSession(@Body CashDrawerSession request);
}
