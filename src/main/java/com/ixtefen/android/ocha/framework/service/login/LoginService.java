package com.ixtefen.android.ocha.framework.service.login;

/**
 * The server's login endpoints (a Retrofit service).
 */
public interface LoginService {
}
