package com.ixtefen.android.ocha.framework.service.permission;

/**
 * The server's staff permission endpoints (a Retrofit service).
 */
public interface PermissionService {
}
