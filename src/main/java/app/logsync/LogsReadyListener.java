/*
 * Callback that receives each batch of logs once ready.
 */
package app.logsync;

import tracking.LogBatch;

public interface LogsReadyListener {
    void onLogsReady(LogBatch logBatch);
}
