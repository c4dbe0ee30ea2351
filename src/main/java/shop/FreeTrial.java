/*
 * Gson-mapped trial end. A missing expire_time leaves 0, and isSameAs is false for a null other.
 */
package shop;

import com.google.gson.annotations.SerializedName;

/**
 * The shop's free trial: when it ends (ms since the epoch).
 */
public class FreeTrial {
    @SerializedName("expire_time")
    public long expireTime;

    /** True when other ends at the same time. */
    public boolean isSameAs(FreeTrial other) {
        return other != null && expireTime == other.expireTime;
    }
}
