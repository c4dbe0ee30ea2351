/*
 * Gson model with a single field, read and written under the JSON key token.
 */
package com.ixtefen.android.ocha.domain.interactor.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * The login token the server hands out with a login.
 */
public class LoginRequest {
    @SerializedName("token")
    public String token;
}
