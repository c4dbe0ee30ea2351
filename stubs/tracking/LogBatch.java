/*
 * STAND-IN for the tracker SDK's log batch, which is not served: the log entries to upload.
 */
package tracking;

import java.util.List;

public final class LogBatch {
    private final List<String> logs;

    public LogBatch(List<String> logs) {
        this.logs = logs;
    }

    public List<String> getLogs() {
        return logs;
    }
}
