package com.ixtefen.android.ocha.framework.service.unit;

/**
 * The server's stock unit endpoints (a Retrofit service).
 */
public interface StockUnitService {
}
