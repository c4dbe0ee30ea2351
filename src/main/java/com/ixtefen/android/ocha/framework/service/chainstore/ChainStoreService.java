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

import rx.d_2;

/**
 * Every call except logoutBranch returns untyped Object, so callers interpret those replies
 * themselves.
 */
public interface ChainStoreService {

  @POST("/api/auth/branch/")
  d_2<Object> loginBranch(@Body LoginBranchRequest request);

  @POST("/api/auth/branch/logout/")
  d_2<LogoutBranchResponse> logoutBranch(@Body LogoutBranchRequest request);

  @POST("/api/shop/branch/get/")
  d_2<Object> getBranchList(@Body GetBranchListRequest request);

  @POST("/api/shop/branch/create/")
  d_2<Object> createBranch(@Body CreateBranchRequest request);

  /**
   * Prepare form of createBranch, on its own path with its own request type.
   */
  @POST("/api/shop/branch/create/prepare/")
  d_2<Object> createBranchPrepare(@Body CreateBranchPrepareRequest request);

  @POST("/api/shop/branch/update/")
  d_2<Object> updateProfile(@Body UpdateProfileRequest request);

  /**
   * Prepare form of updateProfile, likewise separate.
   */
  @POST("/api/shop/branch/update/prepare/")
  d_2<Object> updateProfilePrepare(@Body UpdateProfilePrepareRequest request);
}
