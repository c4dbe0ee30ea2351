/*
 * Gson request body pairing order packs with an int version, under the JSON names order_packs and
 * version.
 */
package orderpack;

import com.google.gson.annotations.SerializedName;
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPack;

import java.util.List;

public class OrderPackRequest {
    @SerializedName("order_packs")
    public List<OrderPack> orderPacks;

    @SerializedName("version")
    public int version;
}
