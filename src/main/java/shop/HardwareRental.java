/*
 * Gson-mapped rental record. isSameAs compares both fields by value; Objects.equals treats two
 * null device models as equal, and a null other is never the same.
 */
package shop;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The hardware the shop rents: the device model and when the rental ends (ms since the epoch).
 */
public class HardwareRental {
    @SerializedName("device_model")
    public String deviceModel;
    @SerializedName("expire_time")
    public long expireTime;

    /** True when other rents the same device until the same time. */
    public boolean isSameAs(HardwareRental other) {
        return other != null && Objects.equals(deviceModel, other.deviceModel) && expireTime == other.expireTime;
    }
}
