/*
 * Receives each ready log batch and hands its sync to the data service executor; a failed sync
 * only prints its stack trace.
 */
package app.logsync;

import com.shopee.shopeetracker.manager.ExecutorsManager;

import tracking.LogBatch;
import tracking.LogSync;

public class AsyncLogSyncer implements LogsReadyListener{

    private static void syncLogs(LogBatch logBatch) {
        try{
            new LogSync(logBatch).syncLog();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLogsReady(LogBatch logBatch) {
        ExecutorsManager.INSTANCE.getDataService().execute(() -> syncLogs(logBatch));
    }
}
