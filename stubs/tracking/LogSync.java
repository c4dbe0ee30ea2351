/*
 * STAND-IN for the tracker SDK's log upload, an analytics service that can't be had: syncLog
 * hands each entry of the batch to the tracker's log.
 */
package tracking;

import com.shopee.shopeetracker.utils.Logger;

public final class LogSync {
    private final LogBatch batch;

    public LogSync(LogBatch batch) {
        this.batch = batch;
    }

    public void syncLog() {
        for (String log : batch.getLogs()) {
            Logger.debug("LogSync", log);
        }
    }
}
