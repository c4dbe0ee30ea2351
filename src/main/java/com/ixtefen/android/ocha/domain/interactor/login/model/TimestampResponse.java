/*
 * Gson-mapped reply that carries a single timestamp value alongside the common response fields.
 */
package com.ixtefen.android.ocha.domain.interactor.login.model;

import com.google.gson.annotations.SerializedName;

import common.ResponseModel;

public class TimestampResponse extends ResponseModel {
    @SerializedName("timestamp")
    public long timestamp;
}
