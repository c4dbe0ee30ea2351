/*
 * Extension functions on java.io.Reader: copyTo pumps fixed-size chunks into a Writer and counts
 * the characters, and readText builds on it through a StringWriter. forEachLine wraps the reader
 * in a BufferedReader only when needed and closes it after the last line.
 */
package app.io

import java.io.BufferedReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
  var charsCopied = 0L
  val buffer = CharArray(bufferSize)
  // read returns -1 at end of input, so a zero-length read keeps the loop going; the reader itself
  // is left open.
  var chars = read(buffer)
  while (chars >= 0) {
    out.write(buffer, 0, chars)
    charsCopied += chars
    chars = read(buffer)
  }
  return charsCopied
}

fun Reader.forEachLine(action: (String) -> Unit): Unit =
  (if (this is BufferedReader) this else BufferedReader(this, DEFAULT_BUFFER_SIZE)).use { reader ->
    reader.lineSequence().forEach(action)
  }

fun Reader.readText(): String {
  val buffer = StringWriter()
  copyTo(buffer)
  return buffer.toString()
}

fun BufferedReader.lineSequence(): Sequence<String> = LineReaderIterator(this).asSequence()
