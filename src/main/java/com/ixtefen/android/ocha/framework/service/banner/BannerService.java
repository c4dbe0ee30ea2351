/*
 * Declares a single Retrofit POST that fetches banners, with the reply left untyped as Object.
 */
package com.ixtefen.android.ocha.framework.service.banner;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

import banner.GetBannersRequest;

public interface BannerService {

    @POST("/api/banner/get/")
    Observable<Object> getBanners(@Body GetBannersRequest request);
}
