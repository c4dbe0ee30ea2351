package com.ixtefen.android.ocha.framework.service.item;

/**
 * The server's menu item endpoints (a Retrofit service).
 */
public interface ItemService {
}
