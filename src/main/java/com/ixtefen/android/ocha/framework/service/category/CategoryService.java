/*
 * Declares Retrofit calls that sync categories from the server and create or update them there.
 */
package com.ixtefen.android.ocha.framework.service.category;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

import app.category.CategoryListResponse;
import app.category.CategoryResponse;
import app.category.CategorySyncResponse;
import app.category.CategoryVersionResponse;

public interface CategoryService {

    /**
     * The request body type is CategoryVersionResponse, so the sync request is built from that
     * model rather than from a dedicated request class.
     */
    @POST("/api/category/get/")
    Observable<CategorySyncResponse> getCategories(@Body CategoryVersionResponse categoryVersionResponse);

    @POST("/api/category/update/")
    Observable<CategoryListResponse> createOrUpdateCategories(@Body CategoryResponse categoryResponse);
}
