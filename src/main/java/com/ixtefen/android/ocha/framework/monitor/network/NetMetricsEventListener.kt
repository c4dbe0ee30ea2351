package com.ixtefen.android.ocha.framework.monitor.network

import android.os.SystemClock
import com.ixtefen.android.ocha.framework.monitor.network.data.NetMetricsData
import com.ixtefen.android.ocha.framework.monitor.network.urlsplitter.UrlSplitter
import netlog.NetErrorCode
import netlog.NetLogger
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * State here belongs to one call; the factory builds a fresh listener per call, so instances must
 * not be shared.
 */
internal class NetMetricsEventListener : EventListener() {

    companion object {
        private const val TAG = "NetMetricsEventListener"
    }

    private val urlSplitter by lazy { UrlSplitter() }
    /**
     * This listener never changes these defaults; only the fields set by the callbacks below vary.
     */
    private val metrics = NetMetricsData(
        protocol = Protocol.HTTP_2.toString(),
        ipVersion = 4,
        networkType = 0,
    )

    /**
     * a flag to know which phase we are in.
     *
     * [dnsStart] / [connectStart] / [requestHeadersStart] : ==> in requestStarted
     * [connectStart] : ==> in connectStarted
     * [secureConnectStart] : ==> in secureStarted
     */
    private var requestStarted = false
    private var connectStarted = false
    private var secureStarted = false
    private var currentUrl = ""

    private fun reportMetrics() {

        // Zero means no response body ever finished, for example on failure, so report time stands
        // in as the end.
        if (metrics.responseEndTime == 0L) {
            // if not report before
            metrics.responseEndTime = SystemClock.uptimeMillis()
        }

        // 1 if the request phase or the connect phase never started
        metrics.requestSkipped = if (!requestStarted) 1 else 0
        // No connectStart means OkHttp handed out a pooled connection.
        metrics.connectionReused = if (!connectStarted) 1 else 0

        NetLogger.debug(TAG) { "record: $metrics" }

        // Fields above are updated on every end or failure event, but reporters see the metrics
        // only once per listener.
        if (metrics.reported) {
            // already recorded!
            return
        }
        metrics.reported = true

        // Each reporter is isolated: a Throwable from one is logged and the rest still run.
        MetricBuffer.instance.reporters.forEach {
            try {
                it.report(metrics)
            } catch (e: Throwable) {
                NetLogger.error(TAG) { "${it.name} error: $e" }
            }
        }
    }

    // Called when a call has been completely released to the system.
    // A call may transmit multiple requests and receive multiple responses in that time
    // a release indicates that any of these exchanges are complete
    override fun callEnd(call: Call) {
        super.callEnd(call)
        // A normal end clears any code left by an earlier failed attempt within the same call.
        metrics.errorCode = 0
        if (call.isCanceled()) {
            // this should not be here, just in case!
            NetLogger.debug(TAG) { "callEnd called, CALL CANCELED. $currentUrl" }
            // A canceled call is not reported from here.
            return
        }
        NetLogger.debug(TAG) { "callEnd: $currentUrl" }

        reportMetrics()
    }

    // Called when a call has failed permanently and will be neither retried nor redirected.
    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        // Checked here too because a call can fail before requestHeadersEnd sees the header.
        if (call.request().header("SHOPEE_HTTP_DNS_MODE") != null) {
            metrics.httpDnsMode = 1
        }
        // A canceled call fails with what its socket threw (canceled while it ran) or with
        // "Canceled" (before it ran); either way the call says it was canceled.
        metrics.errorCode = if (call.isCanceled()) NetErrorCode.CANCELED else NetErrorCode.fromException(ioe)
        NetLogger.debug(TAG) { "callFailed: $currentUrl" }

        reportMetrics()
    }

    // set start time
    override fun callStart(call: Call) {
        super.callStart(call)
        val url = call.request().url.toString()

        metrics.url = urlSplitter.split(url)
        // Starts at -1 so the first connectionAcquired brings it to 0; each further acquisition,
        // as on a retry or redirect, adds one.
        metrics.retryCount = -1
        metrics.startTime = SystemClock.uptimeMillis()

        NetLogger.debug(TAG) {
            currentUrl = "url: $url"
            "callStart: $currentUrl"
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        metrics.connectEndTime = SystemClock.uptimeMillis()
        // phase end, just set time, don't calculate duration
        NetLogger.debug(TAG) { "connectEnd: $currentUrl" }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException,
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        metrics.connectEndTime = SystemClock.uptimeMillis()
        // phase end own the call
        NetLogger.debug(TAG) { "connectFailed: $currentUrl" }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        requestStarted = true
        connectStarted = true

        NetLogger.debug(TAG) {
            "connectStart: $currentUrl, " +
                "addr=${inetSocketAddress.address.hostAddress}"
        }
        metrics.connectStartTime = SystemClock.uptimeMillis()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        try {
            connection.socket().inetAddress.hostAddress?.let { metrics.serverIp = it }
        } catch (e: Exception) {
            // the server ip is optional
        }
        metrics.retryCount = metrics.retryCount + 1

        NetLogger.debug(TAG) { "connectionAcquired: $currentUrl, connection=${connection.hashCode()}" }

        if (!connectStarted && metrics.connectionPhaseStartTime == 0L) {
            /**
             * OkHttp reuses shared connections.
             * Without a connect start and without a dns start time,
             * the acquire time is taken as the start of the connection phase.
             *
             * In [connectEnd], we set `end connect` time.
             */
            metrics.connectionPhaseStartTime = SystemClock.uptimeMillis()
        }
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        NetLogger.debug(TAG) { "connectionReleased: $currentUrl" }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        // dns should own the request
        metrics.dnsEndTime = SystemClock.uptimeMillis()

        NetLogger.debug(TAG) {
            val strBuilder = StringBuilder()
            for (addr in inetAddressList) {
                strBuilder.append(addr.hostAddress)
                strBuilder.append(",")
            }
            "dnsEnd: $currentUrl, ip: [$strBuilder]"
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        requestStarted = true

        val time = SystemClock.uptimeMillis()
        // Setting the phase start here stops connectionAcquired from replacing it later with the
        // acquire time.
        metrics.connectionPhaseStartTime = time
        metrics.dnsStartTime = time

        NetLogger.debug(TAG) { "dnsStart: $currentUrl" }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        // maybe request ends, may not be accurate
        metrics.requestEndTime = SystemClock.uptimeMillis()
        // Adds to the header bytes from requestHeadersEnd; totals build up over every exchange in
        // the call.
        metrics.requestBytes = metrics.requestBytes + byteCount
        NetLogger.debug(TAG) { "requestBodyEnd: $currentUrl" }
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        if (request.headers.get("SHOPEE_HTTP_DNS_MODE") != null) {
            metrics.httpDnsMode = 1
        }
        // header end as request end
        metrics.requestEndTime = SystemClock.uptimeMillis()
        metrics.requestBytes = metrics.requestBytes + request.headers.byteCount()

        NetLogger.debug(TAG) { "requestHeadersEnd: $currentUrl" }
    }

    // request begins, set request start time.
    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        requestStarted = true

        NetLogger.debug(TAG) { "requestHeadersStart: $currentUrl" }
        metrics.requestStartTime = SystemClock.uptimeMillis()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        // set end time
        metrics.responseEndTime = SystemClock.uptimeMillis()

        metrics.responseBytes = metrics.responseBytes + byteCount
        NetLogger.debug(TAG) { "responseBodyEnd: $currentUrl, byteCount=$byteCount" }
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        metrics.responseStartTime = SystemClock.uptimeMillis()

        NetLogger.debug(TAG) { "responseBodyStart: $currentUrl" }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        response.headers.get("Content-Type")?.let { mime ->
            // application/json; charset=UTF-8 ==> application/json
            metrics.contentType = mime.substringBefore(";")
        }
        // Response bytes count headers plus body and build up over redirects and retries.
        metrics.responseBytes = metrics.responseBytes + response.headers.byteCount()

        // set response code
        metrics.responseCode = response.code
        NetLogger.debug(TAG) { "responseHeadersEnd: $currentUrl" }
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        NetLogger.debug(TAG) { "responseHeadersStart: $currentUrl" }
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        // phase end, just set time
        metrics.secureConnectEndTime = SystemClock.uptimeMillis()

        val sslHandshake = StringBuilder()
        if (handshake != null) {
            sslHandshake.append(": ")
            sslHandshake.append(handshake)
        }

        NetLogger.debug(TAG) { "secureConnectEnd, $currentUrl, $sslHandshake," }
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        secureStarted = true
        metrics.secureConnectStartTime = SystemClock.uptimeMillis()

        NetLogger.debug(TAG) { "secureConnectStart: $currentUrl" }
    }
}
