/*
 * Declares Retrofit calls that read a shop's host information and update it, the update replying
 * with only the common response model.
 */
package com.ixtefen.android.ocha.framework.service.host;

import common.ResponseModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

import host.GetHostInfoRequest;
import host.HostInfoResponse;
import host.UpdateHostInfoRequest;

public interface ShopHostInfoService {
  @POST("/api/shop/host/info/get/")
  Observable<HostInfoResponse> getHostInfo(@Body GetHostInfoRequest request);

  @POST("/api/shop/host/info/update/")
  Observable<ResponseModel> updateHostInfo(@Body UpdateHostInfoRequest request);
}
