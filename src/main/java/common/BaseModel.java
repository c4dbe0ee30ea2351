/*
 * Gson maps the two fields to cid and add_time.
 */
package common;

import com.google.gson.annotations.SerializedName;

/**
 * A setting-like record made on this device: its id and when it was added.
 */
public class BaseModel {
    @SerializedName("cid")
    public String clientId;

    @SerializedName("add_time")
    public long addTime;

    /**
     * Overwrites both fields, including with null or 0.
     */
    public void copyBaseFields(BaseModel model) {
        clientId = model.clientId;
        addTime = model.addTime;
    }
}
