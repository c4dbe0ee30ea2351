/*
 * Implements PrinterListener with a printLog that ignores every argument.
 */
package app.printing

class PrintLogger : PrinterListener {
    override fun printLog(printLabel: String, title: String?, subtitle: String?, value: String, printerType: String) {
        // no op
    }
}
