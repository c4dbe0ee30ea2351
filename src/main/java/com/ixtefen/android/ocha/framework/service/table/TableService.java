package com.ixtefen.android.ocha.framework.service.table;

/**
 * The server's table endpoints (a Retrofit service).
 */
public interface TableService {
}
