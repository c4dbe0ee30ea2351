package com.ixtefen.android.ocha.framework.service.membership;

/**
 * The server's membership endpoints (a Retrofit service).
 */
public interface MembershipService {
}
