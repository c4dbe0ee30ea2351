/*
 * A sink for each finished call's metrics; name identifies the reporter, e.g. in error logs.
 */
package com.ixtefen.android.ocha.framework.monitor.network

import com.ixtefen.android.ocha.framework.monitor.network.data.NetMetricsData

/** Takes the metrics of each finished call; registered in MetricBuffer. */
interface NetMetricsReporter {
    val name: String

    fun report(data: NetMetricsData)
}
