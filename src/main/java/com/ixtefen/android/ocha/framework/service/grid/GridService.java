/*
 * Declares Retrofit calls that read grid pages and write updated grid pages, each with its own
 * typed request and response, emitted as RxJava Observables.
 */
package com.ixtefen.android.ocha.framework.service.grid;

import grid.GetGridPagesRequest;
import grid.GridPagesResponse;
import grid.UpdateGridPagesRequest;
import grid.UpdateGridPagesResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface GridService {

  @POST("/api/grid/get/")
  Observable<GridPagesResponse> getGridPages(@Body GetGridPagesRequest getGridPagesRequest);

  @POST("/api/grid/update/")
  Observable<UpdateGridPagesResponse> updateGridPages(@Body UpdateGridPagesRequest updateGridPagesRequest);
}
