package com.ixtefen.android.ocha.framework.service.inventory;

/**
 * The server's inventory endpoints (a Retrofit service).
 */
public interface InventoryService {
}
