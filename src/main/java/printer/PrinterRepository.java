/*
 * Keeps the PrinterService passed to its constructor in a final field set once; the class defines
 * nothing else.
 */
package printer;

import com.ixtefen.android.ocha.framework.service.printer.PrinterService;

/**
 * The shop's printers, from the server.
 */
public class PrinterRepository {
    private final PrinterService service;

    public PrinterRepository(PrinterService service) {
        this.service = service;
    }
}
