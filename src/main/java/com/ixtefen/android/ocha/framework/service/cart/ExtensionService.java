/*
 * Declares one Retrofit POST that requests a QR code URL for a cart, with an untyped Object reply.
 */
package com.ixtefen.android.ocha.framework.service.cart;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

import cart.QrCodeUrlRequest;

public interface ExtensionService {

  @POST("/api/cart/qr_code/create")
  Observable<Object> getQrCodeUrl(@Body QrCodeUrlRequest qrCodeUrlRequest);

}
