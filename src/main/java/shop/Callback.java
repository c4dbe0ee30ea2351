/*
 * Gson-mapped subscription record. isSameAs compares by value, using Objects.equals so that two
 * null plans match, and a null other is never the same.
 */
package shop;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The shop's paid subscription: its plan and when it ends (ms since the epoch).
 */
public class Callback {
    @SerializedName("plan")
    public String plan;
    @SerializedName("expire_time")
    public long expireTime;

    /** True when other holds the same plan and end time. */
    public boolean isSameAs(Callback other) {
        return other != null && Objects.equals(plan, other.plan) && expireTime == other.expireTime;
    }
}
