package com.ixtefen.android.ocha.framework.service.itemmodifier;

/**
 * The server's item modifier endpoints (a Retrofit service).
 */
public interface ItemModifierService {
}
