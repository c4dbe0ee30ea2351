package com.ixtefen.android.ocha.framework.service.setting;

/**
 * The server's shop setting endpoints (a Retrofit service).
 */
public interface SettingService {
}
