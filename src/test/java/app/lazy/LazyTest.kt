/*
 * Pins down the holder returned by lazy. The initializer runs on the first read and never again. A
 * holder written before any read deserialises to the computed value. An initializer that throws
 * leaves the holder unset, so the next read runs it again.
 */
package app.lazy

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class LazyTest {
    @Test
    fun computesOnFirstReadOnly() {
        var runs = 0
        val value = lazy { ++runs; "ready" }
        assertEquals(0, runs)
        assertEquals("ready", value.value)
        assertEquals("ready", value.value)
        assertEquals(1, runs)
    }

    @Test
    fun serialisesAsItsValue() {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(lazy { 42 }) }
        val read = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject()
        assertEquals(42, (read as lazyapi.Lazy<*>).value)
    }

    /**
     * The timeout turns a second read that blocks forever into a failure instead of a hung run.
     */
    @Test(timeout = 5000)
    fun throwingInitializerRunsAgainOnNextRead() {
        var runs = 0
        val value = lazy { if (++runs == 1) throw IllegalStateException("first") else "second" }
        try {
            value.value
        } catch (expected: IllegalStateException) {
        }
        assertEquals("second", value.value)
    }
}
