package com.ixtefen.android.ocha.framework.service.account.model;

/**
 * The body of the server request: disable account prepare.
 */
public class DisableAccountPrepareRequest {
}
