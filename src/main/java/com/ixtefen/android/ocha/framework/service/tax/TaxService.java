package com.ixtefen.android.ocha.framework.service.tax;

/**
 * The server's tax endpoints (a Retrofit service).
 */
public interface TaxService {
}
