package app.io

import java.io.BufferedReader

/** Iterates over the lines of a reader, reading each line only when it is asked for. */
internal class LineReaderIterator(reader: BufferedReader) :
    Iterator<String> by generateSequence({ reader.readLine() }).iterator()
