package app.io

import java.io.BufferedReader

/** Iterates over the lines of a reader, reading each line only when it is asked for. */
internal class LineReaderIterator(private val reader: BufferedReader) : Iterator<String> {
    private var nextValue: String? = null
    private var done = false

    override fun hasNext(): Boolean {
        if (nextValue == null && !done) {
            nextValue = reader.readLine()
            done = nextValue == null
        }
        return nextValue != null
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val line = nextValue!!
        nextValue = null
        return line
    }
}
