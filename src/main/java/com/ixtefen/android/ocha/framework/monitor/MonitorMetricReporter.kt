/*
 * Sends one network call's metrics per request to the monitor service, in the background.
 */
package com.ixtefen.android.ocha.framework.monitor

import com.ixtefen.android.ocha.framework.monitor.network.NetMetricsReporter
import com.ixtefen.android.ocha.framework.monitor.network.data.NetMetricsData
import javax.inject.Provider
import metric.MetricReportRequest
import netlog.NetLogger
import rx.schedulers.Schedulers

/**
 * Sends each call's metrics to the server, except those of its own report calls. The service is
 * taken at the first report.
 */
class MonitorMetricReporter(private val service: Provider<MonitorService>) : NetMetricsReporter {
    override val name = "MonitorMetricReporter"

    override fun report(data: NetMetricsData) {
        // Otherwise each report's own call would be measured and reported again, without end.
        if (data.url.endsWith(REPORT_PATH)) return
        // Sends a copy in a one-element list; a failure is only logged, never retried, and success
        // is ignored.
        service.get().reportAppMonitorMetric(MetricReportRequest(listOf(data.copy())))
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { e -> NetLogger.error(name) { "report failed: $e" } })
    }

    companion object {
        private const val REPORT_PATH = "/api/misc/app_metric/report"
    }
}
