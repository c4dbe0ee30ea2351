package com.ixtefen.android.ocha.framework.service.printlog;

/**
 * The server's print log endpoints (a Retrofit service).
 */
public interface PrintLogService {
}
