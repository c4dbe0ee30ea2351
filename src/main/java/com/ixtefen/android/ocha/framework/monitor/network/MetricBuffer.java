/*
 * Holds one process-wide list of network metric reporters behind a single instance; callers reach
 * it through that instance and edit the returned list directly.
 */
package com.ixtefen.android.ocha.framework.monitor.network;

import java.util.ArrayList;
import java.util.List;

public final class MetricBuffer {

    public static final MetricBuffer instance = new MetricBuffer();

    private MetricBuffer() {
    }

    private static final List<NetMetricsReporter> reporters;

    static  {
        reporters = new ArrayList<>();
    }

    /**
     * Returns the static list itself, not a copy, so additions or removals by one caller are seen
     * by every other caller.
     */
    public final List<NetMetricsReporter> getReporters() {
        return reporters;
    }
}
