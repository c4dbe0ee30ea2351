package com.ixtefen.android.ocha.framework.service.printer;

/**
 * The server's printer endpoints (a Retrofit service).
 */
public interface PrinterService {
}
