/*
 * Posts a DataVersionRequest to the data-version path and emits the server's DataVersion once the
 * Observable is subscribed.
 */
package com.ixtefen.android.ocha.framework.service.version;

import dataversion.DataVersion;
import request.DataVersionRequest;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The server's data-version endpoint (a Retrofit service).
 */
public interface VersionService {
    @POST("/api/data_version/get/")
    Observable<DataVersion> getDataVersion(@Body DataVersionRequest request);
}
