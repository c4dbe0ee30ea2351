/*
 * Checks that SuppressionHelper().addSuppressed records the second throwable as the first one's
 * only suppressed exception.
 */
package suppress

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class SuppressionHelperTest {
    @Test
    fun exceptionIsRecordedAsSuppressed() {
        val cause = IllegalStateException("write failed")
        val closeError = RuntimeException("close failed")
        SuppressionHelper().addSuppressed(cause, closeError)
        assertArrayEquals(arrayOf<Throwable>(closeError), cause.suppressed)
    }
}
