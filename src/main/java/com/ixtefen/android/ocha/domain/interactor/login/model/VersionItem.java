/*
 * Describes one release and decides whether it is still supported.
 */
package com.ixtefen.android.ocha.domain.interactor.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import util.Clock;

public class VersionItem implements Serializable {
    @SerializedName("version_number")
    public int versionNumber;

    @SerializedName("release_date")
    public long releaseDate;

    @SerializedName("changelog")
    public String changeLog = "";

    @SerializedName("changelog_language")
    public String language;

    public int supportStatus;

    public long lastSupportDay;

    public boolean isSupported() {
        // Status 3 is supported outright, status 2 only while Clock.now() has not passed
        // lastSupportDay, and any other status is unsupported.
        return supportStatus == 3 || (supportStatus == 2 && Clock.now() <= lastSupportDay);
    }
}
