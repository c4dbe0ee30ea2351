package com.ixtefen.android.ocha.framework.service.staff;

/**
 * The server's staff endpoints (a Retrofit service).
 */
public interface StaffService {
}
