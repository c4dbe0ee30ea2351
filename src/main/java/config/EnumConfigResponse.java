package config;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import common.ResponseModel;

/**
 * The server's answer: enum config.
 */
public class EnumConfigResponse extends ResponseModel {
    /** The enum config, by key. */
    @SerializedName("data")
    public Map<String, String> data;
}
