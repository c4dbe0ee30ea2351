/*
 * Exposes an OkHttp EventListener.Factory that builds a new NetMetricsEventListener for every
 * call, so each call's metrics stay separate.
 */
package com.ixtefen.android.ocha.framework.monitor.network

import okhttp3.EventListener
import util.createLazy

object NetMetrics {
    private val reporters by createLazy { MetricBuffer.instance }

    @JvmStatic
    val listenerFactory: EventListener.Factory by createLazy { EventListener.Factory { NetMetricsEventListener() } }
}
