/*
 * Callback for printer log entries; only title and subtitle may be null.
 */
package app.printing

/** Receives a printer's log entries. */
interface PrinterListener {
    fun printLog(printLabel: String, title: String?, subtitle: String?, value: String, printerType: String)
}
