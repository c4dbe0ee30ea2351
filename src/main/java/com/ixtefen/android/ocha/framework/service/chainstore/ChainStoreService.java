/*
 * Declares Retrofit calls for branch sessions under the auth API and for listing, creating and
 * editing branches under the shop API. Create and update each have a matching prepare endpoint at
 * the same path plus /prepare/, each taking its own request type. Only logout has a typed
 * response; every other reply is Object and must be inspected by the caller.
 */
package com.ixtefen.android.ocha.framework.service.chainstore;

import chainstore.CreateBranchPrepareRequest;
import chainstore.CreateBranchRequest;
import chainstore.GetBranchListRequest;
import chainstore.LoginBranchRequest;
import chainstore.LogoutBranchResponse;
import chainstore.LogoutBranchRequest;
import chainstore.UpdateProfilePrepareRequest;
import chainstore.UpdateProfileRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ChainStoreService {

  @POST("/api/auth/branch/")
  Observable<Object> loginBranch(@Body LoginBranchRequest request);

  @POST("/api/auth/branch/logout/")
  Observable<LogoutBranchResponse> logoutBranch(@Body LogoutBranchRequest request);

  @POST("/api/shop/branch/get/")
  Observable<Object> getBranchList(@Body GetBranchListRequest request);

  @POST("/api/shop/branch/create/")
  Observable<Object> createBranch(@Body CreateBranchRequest request);

  @POST("/api/shop/branch/create/prepare/")
  Observable<Object> createBranchPrepare(@Body CreateBranchPrepareRequest request);

  @POST("/api/shop/branch/update/")
  Observable<Object> updateProfile(@Body UpdateProfileRequest request);

  @POST("/api/shop/branch/update/prepare/")
  Observable<Object> updateProfilePrepare(@Body UpdateProfilePrepareRequest request);
}
