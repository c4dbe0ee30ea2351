/*
 * Checks ErrorReporter's two paths. With the debug system property unset, it logs a
 * RuntimeException carrying the message under the tag "HamsterError". With the property set to
 * "true", it throws an IllegalStateException instead and logs nothing. The property is JVM-wide,
 * so the debug test clears it in finally.
 */
package error

import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ErrorReporterTest {
    @Test
    fun errorIsLoggedOutsideDebugMode() {
        ErrorReporter.reportRuntimeError("printer offline")
        // single() fails the test unless exactly one entry was logged under the tag.
        val logged = ShadowLog.getLogsForTag("HamsterError").single().throwable
        assertEquals(RuntimeException::class.java, logged.javaClass)
        assertEquals("printer offline", logged.message)
    }

    @Test
    fun debugModeRethrows() {
        System.setProperty(AppConfig.DEBUG_PROPERTY, "true")
        try {
            val thrown = assertThrows(IllegalStateException::class.java) { ErrorReporter.reportIllegalState("bad state") }
            assertEquals("bad state", thrown.message)
            assertEquals(emptyList<Any>(), ShadowLog.getLogsForTag("HamsterError"))
        } finally {
            System.clearProperty(AppConfig.DEBUG_PROPERTY)
        }
    }
}
