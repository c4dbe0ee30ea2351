package config;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import common.ResponseModel;

/**
 * The server's answer: config.
 */
public class ConfigResponse extends ResponseModel {
    /** The config, by key. */
    @SerializedName("data")
    public Map<String, String> data;
}
