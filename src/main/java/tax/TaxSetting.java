/*
 * Gson fills each field from the JSON key named in its @SerializedName, e.g. cid into clientId, so
 * renaming a field leaves the JSON format unchanged.
 */
package tax;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * A tax the shop has set up.
 */
public class TaxSetting {
    @SerializedName("cid")
    public String clientId;

    @SerializedName("name")
    public String name;

    @SerializedName("percent")
    public BigDecimal percent;

    @SerializedName("pricing_mode")
    public int pricingMode;

    @SerializedName("tax_type")
    public int taxType;
}
