/*
 * Checks that network metrics from the app's OkHttp client reach every NetMetricsReporter in the
 * shared MetricBuffer. It also checks that they are posted to the server's app_metric report
 * endpoint, where the BackendStandIn monitor queues them in metricReports. recorder registers a
 * reporter that copies each NetMetricsData into a blocking queue, so a test can wait for a given
 * call's metrics. The reporter list is process-wide, so register remembers what it adds and
 * tearDown removes exactly those reporters.
 */
package com.ixtefen.android.ocha.framework.monitor.network

import backend.BackendStandIn
import com.google.gson.JsonObject
import com.ixtefen.android.ocha.framework.monitor.network.data.NetMetricsData
import com.ixtefen.android.ocha.ochamobile.app.OchaMobileApp
import config.BaseUrlProvider
import netlog.NetErrorCode
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class NetMetricsTest {
    private val app = RuntimeEnvironment.getApplication() as OchaMobileApp
    /**
     * The echo route returns what it is given, so the call's bytes and content type can be
     * checked.
     */
    private val backend = BackendStandIn.start().apply { route("/api/echo/") { it } }
    private val monitor = backend.monitor
    private val echo = backend.baseUrl() + "api/echo"
    private val added = ArrayList<NetMetricsReporter>()
    private val client = app.getApplicationComponent().okHttpClient()

    @Before
    fun setUp() {
        BaseUrlProvider.setBaseUrl(backend.baseUrl())
    }

    @After
    fun tearDown() {
        MetricBuffer.instance.reporters.removeAll(added)
        backend.stop()
    }

    private fun register(reporter: NetMetricsReporter) {
        MetricBuffer.instance.reporters.add(reporter)
        added.add(reporter)
    }

    private fun recorder() = LinkedBlockingQueue<NetMetricsData>().also { seen ->
        register(object : NetMetricsReporter {
            override val name = "recorder"
            // A copy is queued, so the test reads the data as it was when reported.
            override fun report(data: NetMetricsData) { seen.add(data.copy()) }
        })
    }

    /**
     * Every call posts the 7-byte JSON {"a":1}, which is why both byte counts below must exceed 7.
     */
    private fun call(url: String) = client.newCall(Request.Builder().url(url).post("{\"a\":1}".toRequestBody()).build())

    /**
     * Waits up to 5 seconds for the next report; the !! fails the test if none arrived.
     */
    private fun reported(): JsonObject = monitor.metricReports.poll(5, SECONDS)!!

    @Test
    fun callMetricsAreCollectedAndReportedToTheServer() {
        val seen = recorder()
        // use closes the response after the body is read in full, so the call ends with complete
        // metrics.
        call("$echo?id=7").execute().use { it.body!!.string() }
        val first = reported()
        // The report's own call ends (its metrics are not reported), leaving its connection in the pool.
        while (seen.poll(5, SECONDS)!!.url != backend.baseUrl() + "api/misc/app_metric/report") { }
        call(echo).execute().use { it.body!!.string() }
        val second = reported()

        assertEquals(echo, first["url"].asString)
        assertEquals(200, first["responseCode"].asInt)
        assertEquals(0, first["errorCode"].asInt)
        assertEquals("application/json", first["contentType"].asString)
        assertTrue(first["requestBytes"].asLong > 7 && first["responseBytes"].asLong > 7)
        val times = listOf("startTime", "connectStartTime", "connectEndTime", "requestStartTime", "responseStartTime", "responseEndTime")
        // The six timestamps must already be in ascending order; equal values are allowed.
        assertEquals(times.map { first[it].asLong }.sorted(), times.map { first[it].asLong })
        // The first call opened a fresh connection and the second reused the pooled one.
        assertEquals(0, first["connectionReused"].asInt)
        assertEquals(1, second["connectionReused"].asInt)
        // No third report arrives within a second, because the report calls themselves produce
        // none.
        assertNull(monitor.metricReports.poll(1, SECONDS))
    }

    @Test
    fun failedCallIsReportedWithItsErrorCode() {
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the connect fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        assertThrows(IOException::class.java) { call("http://127.0.0.1:$closedPort/api/echo").execute() }

        assertEquals(NetErrorCode.CONNECT, reported()["errorCode"].asInt)
    }

    @Test
    fun reporterThatThrowsDoesNotKeepTheMetricsFromTheOthers() {
        // Clearing the list first leaves only this test's reporters.
        MetricBuffer.instance.reporters.clear()
        register(object : NetMetricsReporter {
            override val name = "throwing"
            override fun report(data: NetMetricsData) = throw IllegalStateException("broken reporter")
        })
        val seen = recorder()
        call(echo).execute().close()

        // The throwing reporter is registered first, yet the recorder still holds the metrics by
        // the time execute returns, so poll needs no timeout.
        assertEquals(200, seen.poll()!!.responseCode)
    }

    @Test
    fun canceledCallFailsWithTheCanceledCodeButOneCanceledAfterItsResponseIsNotReported() {
        MetricBuffer.instance.reporters.clear()
        val seen = recorder()
        // Canceling before execute makes execute throw at once.
        val early = call(echo).apply { cancel() }
        assertThrows(IOException::class.java) { early.execute() }
        assertEquals(NetErrorCode.CANCELED, seen.poll()!!.errorCode)

        // Canceled while the server is still answering: the socket closes under the call.
        backend.route("/api/slow/") { Thread.sleep(1500); it }
        val running = call(backend.baseUrl() + "api/slow")
        Thread { Thread.sleep(400); running.cancel() }.start()
        assertThrows(IOException::class.java) { running.execute() }
        assertEquals(NetErrorCode.CANCELED, seen.poll(5, SECONDS)!!.errorCode)

        val late = call(echo)
        val response = late.execute()
        // Canceling after execute has returned the response reports nothing for that call, neither
        // a canceled failure nor a success.
        late.cancel()
        response.close()
        assertNull(seen.poll())
    }
}
