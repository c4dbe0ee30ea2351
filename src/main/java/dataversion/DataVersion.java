/*
 * Maps the server's data_version field to a long. The other response fields come from
 * ResponseModel.
 */
package dataversion;

import com.google.gson.annotations.SerializedName;

import common.ResponseModel;

/**
 * The server's answer: the version of the shop's data, which grows with each change to it.
 */
public class DataVersion extends ResponseModel {
    @SerializedName("data_version")
    public long dataVersion;
}
