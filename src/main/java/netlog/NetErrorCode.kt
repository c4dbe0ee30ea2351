/*
 * Maps an IOException to a fixed code by its type. fromException never returns CANCELED or 0.
 */
package netlog

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/** The error code a failed call's metrics carry; 0 stands for no error. A canceled call's comes from the call. */
object NetErrorCode {
    const val CANCELED = 1
    const val TIMEOUT = 2
    const val UNKNOWN_HOST = 3
    const val CONNECT = 4
    const val SSL = 5
    const val OTHER = 99

    @JvmStatic
    fun fromException(e: IOException): Int = when {
        // Checked first: SocketTimeoutException is an InterruptedIOException and so maps to 2.
        // Types not listed here give 99.
        e is InterruptedIOException -> TIMEOUT
        e is UnknownHostException -> UNKNOWN_HOST
        e is ConnectException -> CONNECT
        e is SSLException -> SSL
        else -> OTHER
    }
}
