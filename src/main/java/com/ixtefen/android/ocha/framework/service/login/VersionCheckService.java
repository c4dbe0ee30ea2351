package com.ixtefen.android.ocha.framework.service.login;

/**
 * The server's app version check endpoints (a Retrofit service).
 */
public interface VersionCheckService {
}
