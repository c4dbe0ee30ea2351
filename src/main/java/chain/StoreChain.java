/*
 * Gson reads the chain id from the JSON field "id".
 */
package chain;

import com.google.gson.annotations.SerializedName;

/**
 * The chain a shop belongs to.
 */
public class StoreChain {
    @SerializedName("id")
    public long id;
}
