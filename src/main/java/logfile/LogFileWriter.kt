/*
 * Appends timestamped lines to one open file per day, switching files when the day or the process
 * kind changes. processPreviousLogs gzips earlier days' files and removes old archives. uploadLogs
 * picks files in a time window, hands them to a LogUploader, and remembers what was sent. Files,
 * formatters and the uploaded set are used under the writer's lock. getInstance keeps one writer
 * per log directory.
 */
package logfile

import android.content.Context
import logupload.LogUploader
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.zip.GZIPOutputStream

/**
 * The app's log files in files/logs, one a day: yyyyMMdd.log for the main process and
 * yyyyMMdd_sub.log for sub processes. Files of earlier days are compressed to .gz, and dropped
 * once older than KEEP_DAYS.
 */
class LogFileWriter private constructor(private val dir: File) {
    /**
     * SimpleDateFormat has mutable state, so both formatters are used only inside synchronized
     * code.
     */
    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
    /**
     * The open file and its writer go together: close clears both, and a null file makes the next
     * write open one again.
     */
    private var file: File? = null
    private var out: Writer? = null
    private var flushOnWrite = false
    // Files sent already, by path and modification time; sent again only when forced.
    private val uploaded = HashSet<String>()

    /** Appends the line to today's file; a line that can't be written is dropped. */
    @Synchronized
    fun write(line: String, flush: Boolean, subProcess: Boolean) {
        val now = System.currentTimeMillis()
        val name = dayFormat.format(now) + (if (subProcess) "_sub" else "") + ".log"
        try {
            // Only names are compared, so a new day, or a switch between main and sub process,
            // closes the current file and opens the other in append mode.
            if (file?.name != name) {
                close()
                // Creates the directory first because FileWriter fails when the logs directory is
                // missing.
                dir.mkdirs()
                out = FileWriter(File(dir, name), true).buffered()
                // When the open fails, close has already cleared file, so the next call tries to
                // open again.
                file = File(dir, name)
            }
            out!!.write(timeFormat.format(now) + " " + line + "\n")
            // Unflushed lines wait in the buffer until a flush, a file switch or an upload.
            if (flush || flushOnWrite) out!!.flush()
        } catch (e: IOException) {
            // Any I/O failure drops the writer, and the next line reopens today's file.
            close()
        }
    }

    fun setFlushOnWrite(flush: Boolean) {
        flushOnWrite = flush
    }

    /** Compresses the files of earlier days and deletes compressed files older than KEEP_DAYS. */
    @Synchronized
    fun processPreviousLogs() {
        val now = System.currentTimeMillis()
        val today = dayFormat.format(now)
        // Closes the open file if it belongs to an earlier day so that it can be compressed below.
        // With no file open, nothing is closed.
        if (file?.name?.startsWith(today) == false) close()
        dir.listFiles()?.forEach {
            // Logs from any earlier day, main or sub, are gzipped. Today's files are kept as they
            // are.
            if (it.name.endsWith(".log") && !it.name.startsWith(today)) {
                compress(it)
            } else if (it.name.endsWith(".gz") && it.lastModified() < now - KEEP_DAYS * DAY_MS) {
                it.delete()
            }
        }
    }

    /**
     * Sends the files of these logs and of fileDirs that were written within the period from
     * max(startTime, fromTsThreshold) to min(endTime, now), skipping those sent before unless
     * forced. A day's file is written from the start of its day on.
     */
    fun uploadLogs(force: Boolean, startTime: Long, endTime: Long, fromTsThreshold: Long, now: Long,
                   token: String, uploader: LogUploader, fileDirs: ArrayList<String>) {
        // startTime 1000, fromTsThreshold 5000, endTime 9000 and now 8000 give a window from 5000
        // to 8000.
        val from = maxOf(startTime, fromTsThreshold)
        val to = minOf(endTime, now)
        val files = synchronized(this) {
            // Flushes buffered lines so today's file holds them before it is read. If the flush
            // fails, the writer is closed.
            try { out?.flush() } catch (e: IOException) { close() }
            (fileDirs.map { File(it) } + dir).flatMap { it.listFiles()?.asList().orEmpty() }.filter {
                // A file qualifies when it was last modified at or after from and its day starts
                // at or before to. The key includes the modification time, so a file written to
                // since its upload is sent again.
                it.isFile && it.lastModified() >= from && firstWrite(it) <= to && (force || key(it) !in uploaded)
            }
        }
        // Uploads run outside the lock, so writes are not held up by network calls. Only
        // successful uploads are recorded.
        for (it in files) {
            val key = key(it)
            if (uploader.upload(it, token)) synchronized(this) { uploaded.add(key) }
        }
    }

    private fun key(file: File) = file.path + "@" + file.lastModified()

    private fun firstWrite(file: File) = try {
        // The first eight characters name the day, so a .log.gz archive still gives the start of
        // its day. A name that does not parse falls back to the modification time.
        dayFormat.parse(file.name.take(8))!!.time
    } catch (e: ParseException) {
        file.lastModified()
    }

    private fun close() {
        // Close errors are ignored because the writer is dropped either way.
        try { out?.close() } catch (e: IOException) { }
        out = null
        file = null
    }

    private fun compress(log: File) {
        val gz = File(log.path + ".gz")
        try {
            // use closes both streams, so the archive is complete before its time is set and the
            // log is deleted.
            GZIPOutputStream(gz.outputStream()).use { zip -> log.inputStream().use { it.copyTo(zip) } }
            gz.setLastModified(log.lastModified())
            log.delete()
        } catch (e: IOException) {
            // On failure the partial archive is removed and the log is kept, so the next run tries
            // again.
            gz.delete()
        }
    }

    companion object {
        private const val KEEP_DAYS = 7
        private const val DAY_MS = 24 * 60 * 60 * 1000L
        private var instance: LogFileWriter? = null

        /** The one writer of the app's log directory. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): LogFileWriter {
            val dir = File(context.filesDir, "logs")
            // A writer is reused only for the same directory. A context with another files
            // directory replaces the held instance.
            return instance?.takeIf { it.dir == dir } ?: LogFileWriter(dir).also { instance = it }
        }
    }
}
