/*
 * Declares the Retrofit endpoint that posts an app metric report as the request body and emits the
 * server's common response model through an RxJava Observable.
 */
package com.ixtefen.android.ocha.framework.monitor;

import metric.MetricReportRequest;

import common.ResponseModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MonitorService {
    @POST("/api/misc/app_metric/report")
    Observable<ResponseModel> reportAppMonitorMetric(@Body MetricReportRequest body);
}
