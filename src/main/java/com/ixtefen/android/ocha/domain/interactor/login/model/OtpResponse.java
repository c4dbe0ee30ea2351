/*
 * Gson-mapped reply to a one-time-password request, carrying the verify code, salt, remaining OTP
 * limit and an optional new mobile number; Serializable so it can be stored or passed whole.
 */
package com.ixtefen.android.ocha.domain.interactor.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import common.ResponseModel;

public class OtpResponse extends ResponseModel implements Serializable {
    @SerializedName("verify_code")
    public String verifyCode;

    @SerializedName("salt")
    public String salt;

    @SerializedName("otp_remaining_limit")
    public int otpRemainingLimit;

    @SerializedName("new_mobile_no")
    public String newMobile;

    @SerializedName("messages")
    public List<Object> messages;
}
