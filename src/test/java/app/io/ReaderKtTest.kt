/*
 * Checks the Reader helpers: readText keeps line breaks, copyTo with a two-char buffer still
 * copies and counts all five chars, and forEachLine strips both "\n" and "\r\n" and keeps an
 * unterminated last line.
 */
package app.io

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.StringReader
import java.io.StringWriter

class ReaderKtTest {
    @Test
    fun readsCopiesAndSplitsLines() {
        assertEquals("a\nb", StringReader("a\nb").readText())

        val out = StringWriter()
        assertEquals(5L, StringReader("hello").copyTo(out, 2))
        assertEquals("hello", out.toString())

        val lines = mutableListOf<String>()
        StringReader("one\ntwo\r\nthree").forEachLine { lines += it }
        assertEquals(listOf("one", "two", "three"), lines)
    }
}
