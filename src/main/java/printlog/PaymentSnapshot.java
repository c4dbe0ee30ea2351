/*
 * Gson maps the snake_case members onto these fields. A missing printing_count leaves the field at
 * 0, and missing ids leave null.
 */
package printlog;

import com.google.gson.annotations.SerializedName;

/**
 * A print log entry: how often the receipt of a payment (objectCid) of an order (objectRefCid)
 * was printed.
 */
public class PaymentSnapshot {
    @SerializedName("object_cid")
    public String objectCid;

    @SerializedName("object_ref_cid")
    public String objectRefCid;

    @SerializedName("printing_count")
    public int printingCount;
}
