/*
 * Tests FileLogger end to end under Robolectric. Lines from the app's OkHttp client go into one
 * log file per day in the app's logs directory. A daily WorkManager job named processPreviousLog
 * compresses earlier files and deletes old archives. Uploads send files to the BackendStandIn
 * monitor, and a sub process writes to a file of its own. FileLogger and ProcessUtil keep static
 * state, so setUp installs a fresh synchronous WorkManager for each test, and tearDown clears the
 * process name and sub-process flag a test may have set.
 */
package com.ixtefen.android.ocha.framework.monitor

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import backend.BackendStandIn
import com.facebook.stetho.common.ProcessUtil
import com.ixtefen.android.ocha.ochamobile.app.OchaMobileApp
import config.BaseUrlProvider
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executor
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
class FileLoggerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn.start()
    private val monitor = backend.monitor
    /**
     * Log files are named by day as yyyyMMdd, then an optional suffix, then .log.
     */
    private val logs = File(app.filesDir, "logs")
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    @Before
    fun setUp() {
        // A WorkManager of its own for each test, running work on the calling thread.
        val now = Executor { it.run() }
        // Both executors run work inline, so enqueued work finishes before the call that started
        // it returns.
        val config = Configuration.Builder().setExecutor(now).setTaskExecutor(now).build()
        // setDelegate replaces the instance that WorkManagerImpl.getInstance returns, so
        // FileLogger.init schedules its work onto this one.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(now), true))
        // Sends the app's API calls to this test's backend.
        BaseUrlProvider.setBaseUrl(backend.baseUrl())
    }

    @After
    fun tearDown() {
        backend.stop()
        // Passing null also marks the cached name as unread.
        setProcessName(null)
        FileLogger.setSubProcess(false)
    }

    /**
     * For the day of time this gives yyyyMMdd.log, and with suffix _sub it gives yyyyMMdd_sub.log.
     */
    private fun logFile(time: Long, suffix: String = "") =
        File(logs, SimpleDateFormat("yyyyMMdd", Locale.US).format(time) + suffix + ".log")

    private fun today(suffix: String = "") = logFile(System.currentTimeMillis(), suffix)

    private fun setProcessName(name: String?) {
        // Writes ProcessUtil's cached static fields by reflection, so the logger sees the given
        // process name without the process actually having it.
        ProcessUtil::class.java.getDeclaredField("sProcessName").apply { isAccessible = true }.set(null, name)
        ProcessUtil::class.java.getDeclaredField("sProcessNameRead").apply { isAccessible = true }.set(null, name != null)
    }

    @Test
    fun apiCallRequestAndResponseLinesLandInTodaysLogFile() {
        // FileLogger started with the app; the call goes through the app's client.
        FileLogger.setFlushOnWrite(true)
        // The client comes from the app's dependency graph, so the call passes through the same
        // interceptors the app's own calls use.
        val client = (app as OchaMobileApp).getApplicationComponent().okHttpClient()
        val url = backend.baseUrl() + "api/misc/app_metric/report"
        // execute runs the call synchronously and close releases the response. Because
        // flush-on-write was set first, the lines are on disk before readText runs.
        client.newCall(Request.Builder().url(url).post("{\"metrics\":[]}".toRequestBody()).build()).execute().close()

        val text = today().readText()
        // Passing the text as the failure message shows the file's contents if the check fails.
        assertTrue(text, text.contains("--> POST $url") && text.contains("<-- 200 OK $url"))
    }

    @Test
    fun workerCompressesYesterdaysFileAndDropsOldOnes() {
        FileLogger.init(app)
        // Yesterday's file must be compressed to the same name plus .gz and then removed.
        val yesterday = logFile(System.currentTimeMillis() - day).apply { writeText("yesterday's line\n") }
        // An archive last modified 8 days ago counts as old and must be deleted.
        val old = File(logs, "20000101.log.gz").apply { writeText("x"); setLastModified(System.currentTimeMillis() - 8 * day) }

        // The daily work falls due (as on its first run) and WorkManager runs the worker it names.
        val workManager = WorkManagerImpl.getInstance(app)
        // single() fails unless init enqueued exactly one unique work under this name.
        val id = workManager.getWorkInfosForUniqueWork("processPreviousLog").get().single().id.toString()
        // A period start of 0 puts the next run in the past, so the work is due now.
        workManager.workDatabase.workSpecDao().setPeriodStartTime(id, 0)
        workManager.startWork(id)
        // Idling the main looper runs anything the worker posted there before the files are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(yesterday.exists() || old.exists())
        val gz = File(yesterday.path + ".gz")
        assertEquals("yesterday's line\n", GZIPInputStream(gz.inputStream()).reader().readText())
    }

    @Test
    fun uploadSendsThePeriodsFilesOnceUnlessForced() {
        FileLogger.init(app)
        FileLogger.logMessage("a line to upload")
        val now = System.currentTimeMillis()
        // A file dated two days back, with a matching modification time, lies outside the half-day
        // window of the first upload.
        logFile(now - 2 * day).apply { writeText("older\n"); setLastModified(now - 2 * day) }

        // The window runs from half a day ago until now. Only today's file, holding the logged
        // line, falls inside it, and it is sent with token-1.
        FileLogger.uploadLogs(now - day / 2, now, false, "token-1", 0, now, arrayListOf())
        val sent = monitor.logFiles.single()
        assertEquals(today().name, sent["file_name"].asString)
        assertEquals("token-1", sent["token"].asString)
        assertTrue(sent["content"].asString.contains("a line to upload"))

        // The same window again sends nothing new, because a file already sent is not sent twice
        // while force is false.
        FileLogger.uploadLogs(now - day / 2, now, false, "token-1", 0, now, arrayListOf())
        assertEquals(1, monitor.logFiles.size)
        // With force set to true, two more files are sent, for a total of 3.
        FileLogger.uploadPreviousLogs(now, true, "token-1", 0, now, arrayListOf())
        assertEquals(3, monitor.logFiles.size)
    }

    @Test
    fun lineLoggedBeforeInitIsDropped() {
        // Clearing the static logWriter by reflection returns FileLogger to its state before init,
        // even if an earlier test started it.
        FileLogger::class.java.getDeclaredField("logWriter").apply { isAccessible = true }.set(null, null)
        FileLogger.logMessage("early line")
        FileLogger.init(app)
        FileLogger.setFlushOnWrite(true)
        FileLogger.logMessage("late line")

        val text = today().readText()
        assertTrue(text.contains("late line") && !text.contains("early line"))
    }

    @Test
    fun subProcessWritesItsOwnFileAndSchedulesNoWork() {
        // This process name has a part after a colon, which init takes as a sub process; it must
        // be set before init.
        setProcessName("com.ocha.mobile.th:remote")
        FileLogger.init(app)
        FileLogger.setFlushOnWrite(true)
        FileLogger.logMessage("from the sub process")

        assertTrue(today("_sub").readText().contains("from the sub process"))
        // The sub process schedules none of the daily processPreviousLog work.
        assertTrue(WorkManagerImpl.getInstance(app).getWorkInfosForUniqueWork("processPreviousLog").get().isEmpty())
    }
}
