/*
 * Sends errors to a logger in release builds and rethrows them in debug builds, with shortcuts for
 * plain messages.
 */
package error

import com.shopee.hamster.base.log.HamsterLog
import config.AppConfig

object ErrorReporter {

    // 调试模式下直接抛出异常，否则只记录日志
    fun report(throwable: Throwable) {
        // In debug mode the throwable propagates out of report to whoever called it.
        if (AppConfig.instance.isDebugMode()) {
            throw throwable
        } else {
            HamsterLog.c.g("HamsterError", throwable)
        }
    }

    fun reportRuntimeError(msg: String) {
        report(RuntimeException(msg))
    }

    fun reportIllegalState(msg: String) {
        report(IllegalStateException(msg))
    }

}
