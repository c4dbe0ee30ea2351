/*
 * Declares the Retrofit calls for disabling an account: a prepare request whose reply is left
 * untyped, and a confirming request that returns the common response model.
 */
package com.ixtefen.android.ocha.framework.service.account;

import com.ixtefen.android.ocha.framework.service.account.model.DisableAccountPrepareRequest;
import com.ixtefen.android.ocha.framework.service.account.model.DisableAccountRequest;

import common.ResponseModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AccountService {

  /**
   * The reply is typed as Object, so callers must inspect whatever the configured converter
   * yields.
   */
  @POST("/api/auth/account/disable/prepare/")
  Observable<Object> disableAccountPrepare(@Body DisableAccountPrepareRequest request);

  /**
   * 用于确认删除账户
   */
  @POST("/api/auth/account/disable/")
  Observable<ResponseModel> disableAccount(@Body DisableAccountRequest request);
}
