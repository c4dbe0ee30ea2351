package com.ixtefen.android.ocha.framework.service.account;

import com.ixtefen.android.ocha.framework.service.account.model.DisableAccountPrepareRequest;
import com.ixtefen.android.ocha.framework.service.account.model.DisableAccountRequest;

import response.ResponseModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.d_2;

public interface AccountService {

  /**
   * The response is typed only as Object, so callers must inspect or cast it themselves.
   */
  @POST("/api/auth/account/disable/prepare/")
  d_2<Object> disableAccountPrepare(@Body DisableAccountPrepareRequest request);

  /**
   * 用于确认删除账户
   */
  @POST("/api/auth/account/disable/")
  d_2<ResponseModel> disableAccount(@Body DisableAccountRequest request);
}
