/*
 * Routes log text, including OkHttp's HTTP logging output, into a LogFileWriter kept in companion
 * state. init must run first, because every write, flush and upload call goes through a null-safe
 * call on that writer and does nothing until init sets it. In the main process, init also
 * processes earlier logs at once. It then schedules a daily WorkManager job that repeats this
 * processing, first running at the next local midnight.
 */
package com.ixtefen.android.ocha.framework.monitor

import android.app.Application
import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.facebook.stetho.common.ProcessUtil
import logfile.LogFileWriter
import logupload.LogUploader
import okhttp3.logging.HttpLoggingInterceptor
import java.util.Calendar
import java.util.concurrent.TimeUnit

class FileLogger : HttpLoggingInterceptor.Logger {
    /**
     * WorkManager runs this once a day. It uses the companion's logWriter, so in a fresh process
     * it does nothing to the logs until init has run.
     */
    class ProcessPrevLogWorker(appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {
        override fun doWork(): Result {
            logMessage("process previous log worker work.")
            logWriter?.processPreviousLogs()
            return Result.success()
        } }

    override fun log(message: String) {
        logMessage(message)
    }

    companion object {
        private var application: Application? = null
        private var logWriter: LogFileWriter? = null
        private var subProcess = false

        // Milliseconds from now until the next midnight.
        private fun computeInitialDelay(): Long {
            val currentDate = Calendar.getInstance()
            val nextDate = Calendar.getInstance()
            nextDate.add(Calendar.DAY_OF_YEAR, 1)
            nextDate[Calendar.HOUR_OF_DAY] = 0
            nextDate[Calendar.MINUTE] = 0
            nextDate[Calendar.SECOND] = 0
            nextDate[Calendar.MILLISECOND] = 0
            // For example, at 22:30:00.000 this gives 1.5 hours, or 5,400,000 ms. Calendar.add
            // rolls over month and year ends.
            val initialDelay = nextDate.timeInMillis - currentDate.timeInMillis
            logMessage("process log worker initial delay is $initialDelay")
            return initialDelay
        }

        private fun enqueuePreviousLogWork(appContext: Context) {
            logWriter?.processPreviousLogs()
            val processLogWorkRequest = PeriodicWorkRequest.Builder(ProcessPrevLogWorker::class.java, 1, TimeUnit.DAYS)
                .setInitialDelay(computeInitialDelay(), TimeUnit.MILLISECONDS)
                .build()
            // REPLACE cancels any queued job with this name and enqueues the new one. Calling init
            // again therefore restarts the schedule from the next midnight instead of adding a
            // second job.
            WorkManager.getInstance(appContext).enqueueUniquePeriodicWork(
                "processPreviousLog",
                ExistingPeriodicWorkPolicy.REPLACE,
                processLogWorkRequest
            )
        }

        fun init(ctx: Application) {
            setApplication(ctx)
            logWriter = LogFileWriter.getInstance(ctx)
            // Sub processes only write logs; the daily worker is scheduled by the main process.
            ProcessUtil.getProcessName()
                ?.let {
                    // A ':' in the process name marks a secondary process, and the early return
                    // skips scheduling there. A null process name falls through to scheduling.
                    if (it.contains(":")) {
                        setSubProcess(true)
                        return
                    }
                }
            enqueuePreviousLogWork(ctx)
        }

        fun logMessage(message: String?) {
            // Null messages are dropped here. Each other line is written with the sub-process flag
            // that init set.
            if (message == null) return
            logWriter?.write(message, false, isSubProcess())
        }

        fun isSubProcess(): Boolean {
            return subProcess
        }

        fun setSubProcess(b: Boolean) {
            subProcess = b
        }

        fun setApplication(app: Application) {
            application = app
        }

        fun setFlushOnWrite(flush: Boolean) {
            logWriter?.setFlushOnWrite(flush)
        }

        fun uploadLogs(startTime: Long, endTime: Long, force: Boolean, token: String, fromTsThreshold: Long, now: Long, fileDirs: ArrayList<String>) {
            logWriter?.uploadLogs(force, startTime, endTime, fromTsThreshold, now, token, LogUploader.instance, fileDirs)
        }

        fun uploadPreviousLogs(endTime: Long, force: Boolean, token: String, fromTsThreshold: Long, now: Long, fileDirs: ArrayList<String>) {
            // This matches uploadLogs with the start time fixed at 0.
            logWriter?.uploadLogs(force, 0, endTime, fromTsThreshold, now, token, LogUploader.instance, fileDirs)
        }
    }
}
