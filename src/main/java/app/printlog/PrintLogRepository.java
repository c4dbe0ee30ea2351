/*
 * Holds the print-log service given at construction and declares no calls of its own.
 */
package app.printlog;

import com.ixtefen.android.ocha.framework.service.printlog.PrintLogService;

/**
 * The print logs, sent to the server.
 */
public class PrintLogRepository {
    private final PrintLogService service;

    public PrintLogRepository(PrintLogService service) {
        this.service = service;
    }
}
