/*
 * debug takes a lambda so the message is built only when the tag is loggable at DEBUG. error
 * always builds and logs its message.
 */
package netlog

import android.util.Log

/** Network debug and error lines to the Android log; debug text is built only when loggable. */
object NetLogger {
    fun debug(tag: String, msg: () -> String) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, msg())
    }

    fun error(tag: String, msg: () -> String) {
        Log.e(tag, msg())
    }
}
