/*
 * Declares Retrofit endpoints for reading and writing carts. Three endpoints are declared twice,
 * once as an RxJava Observable for reactive callers and once as a Retrofit Call that the caller
 * runs itself with execute() or enqueue().
 */
package com.ixtefen.android.ocha.framework.service.cart;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

import cart.CartDetailRequest;
import cart.CartIdResponse;
import cart.CartResponse;
import cart.CreateOrUpdateCartRequest;
import cart.GetCartIdByVersionRequest;
import cart.GetCartIdRequest;

public interface CartService {
    @POST("/api/cart/get/")
    Observable<CartIdResponse> getCartId(@Body GetCartIdRequest getCartIdRequest);

    @POST("/api/cart/get/asc/")
    Observable<CartIdResponse> getCartIdByVersion(@Body GetCartIdByVersionRequest getCartIdByVersionRequest);

    /**
     * Same endpoint as getCartIdByVersion; nothing is sent until the caller executes or enqueues
     * the returned Call.
     */
    @POST("/api/cart/get/asc/")
    Call<CartIdResponse> fetchCartIdByVersion(@Body GetCartIdByVersionRequest getCartIdByVersionRequest);

    @POST("/api/cart/details/")
    Observable<CartResponse> getCartDetail(@Body CartDetailRequest getCartDetailRequest);

    @POST("/api/cart/details/")
    Call<CartResponse> fetchCartDetail(@Body CartDetailRequest getCartDetailRequest);

    @POST("/api/cart/update/")
    Observable<CartResponse> createOrUpdateCart(@Body CreateOrUpdateCartRequest createOrUpdateCartRequest);

    /**
     * The Call form of createOrUpdateCart, meant for code that must block on the result instead of
     * subscribing.
     */
    @POST("/api/cart/update/")
    Call<CartResponse> createOrUpdateCartSync(@Body CreateOrUpdateCartRequest createOrUpdateCartRequest);
}
