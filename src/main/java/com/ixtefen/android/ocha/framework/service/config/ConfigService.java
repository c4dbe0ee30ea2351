/*
 * Declares Retrofit calls that load server configuration and enum configuration, each emitted as
 * an RxJava Observable.
 */
package com.ixtefen.android.ocha.framework.service.config;

import config.ConfigResponse;
import config.EnumConfigRequest;
import config.EnumConfigResponse;
import config.FreeTrialConfigRequest;
import config.HamsterConfigRequest;
import config.ServiceConfigRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ConfigService {
    /**
     * The free trial, hamster and service config calls all post to the same endpoint and share the
     * ConfigResponse type; the request body is the only thing that differs between them.
     */
    @POST("/api/config/")
    Observable<ConfigResponse> getFreeTrialConfig(@Body FreeTrialConfigRequest request);

    @POST("/api/config/")
    Observable<ConfigResponse> getHamsterConfig(@Body HamsterConfigRequest request);

    @POST("/api/config/")
    Observable<ConfigResponse> getServiceConfig(@Body ServiceConfigRequest request);

    @POST("/api/enum/config/get")
    Observable<EnumConfigResponse> getEnumConfig(@Body EnumConfigRequest request);
}
