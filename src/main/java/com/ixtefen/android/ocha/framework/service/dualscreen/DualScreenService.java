/*
 * Declares Retrofit calls for dual screen ads: acknowledging uploaded images, checking whether a
 * shop has dual screen equipment, and fetching ad data.
 */
package com.ixtefen.android.ocha.framework.service.dualscreen;

import dualscreen.CheckDualScreenRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

import dualscreenad.CheckDualScreenResponse;
import dualscreenad.OchaDualScreenAdRequest;
import dualscreenad.OchaDualScreenAdResponse;
import dualscreenad.UploadImageAckRequest;

public interface DualScreenService {
    /**
     * Only this call's reply is untyped; the other two convert to dedicated response classes.
     */
    @POST("/api/dual_screen/ad/upload/")
    Observable<Object> uploadImageAckData(@Body UploadImageAckRequest request);

    @POST("/api/dual_screen/shop/check/")
    Observable<CheckDualScreenResponse> checkShopHaveDualScreenEquipment(@Body CheckDualScreenRequest request);

    @POST("/api/ocha_dual_screen/ad/get/")
    Observable<OchaDualScreenAdResponse> getOchaDualScreenAdData(@Body OchaDualScreenAdRequest request);
}
