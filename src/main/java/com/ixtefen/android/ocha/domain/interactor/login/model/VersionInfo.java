/*
 * Gson-mapped app-version reply with a support status, a last support day and the newer releases
 * as VersionItem entries.
 */
package com.ixtefen.android.ocha.domain.interactor.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import common.ResponseModel;

public class VersionInfo extends ResponseModel implements Serializable {
    @SerializedName("support_status")
    public int supportStatus;

    @SerializedName("last_support_day")
    public long lastSupportDay;

    /**
     * Stays null when the JSON omits newer_releases.
     */
    @SerializedName("newer_releases")
    public List<VersionItem> versionArray;
}
