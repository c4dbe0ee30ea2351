package metric

import com.google.gson.annotations.SerializedName
import com.ixtefen.android.ocha.framework.monitor.network.data.NetMetricsData

/** The body of MonitorService.reportAppMonitorMetric: the metrics of finished calls. */
class MetricReportRequest(@SerializedName("metrics") val metrics: List<NetMetricsData>)
