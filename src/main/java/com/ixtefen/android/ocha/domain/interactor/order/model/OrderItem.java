/*
 * Gson model of one order line. getItemKey builds a string that equals another line's key when
 * item, price and options agree. Unlike CartItem, weighing is flagged by the weightItem field read
 * from is_weight_item, not by a non-null weight, so weight and the flag are set independently.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * One line of an order: an item at a price, with its modifier options.
 */
public class OrderItem extends OrderBase {
	@SerializedName("item_cid")
	public String itemId;

	@SerializedName("item_name")
	public String itemName;

	@SerializedName("item_type")
	public int itemType;

	@SerializedName("item_price")
	public ItemPrice itemPrice;

	@SerializedName("mod_options")
	public List<ModOption> modOptionList;

	@SerializedName("quantity")
	public int quantity;

	@SerializedName("weight")
	public BigDecimal weight;

	@SerializedName("is_weight_item")
	public boolean weightItem;

	public boolean isWeightItem() {
		return weightItem;
	}

	/** The same item at the same price with the same options gives the same key. */
	public String getItemKey() {
		// The key is itemId, a bar, then itemPriceId; a null id appends the text null. Example:
		// item A at price P gives A|P.
		StringBuilder key = new StringBuilder().append(itemId).append('|')
				.append(itemPrice == null ? null : itemPrice.itemPriceId);
		if (modOptionList != null) {
			for (ModOption option : modOptionList) {
				// Each option appends a bar, its id, x and its quantity, in list order. Example:
				// option O taken twice turns A|P into A|P|Ox2. The same options in a different
				// order give a different key, and the line's own quantity is never part of it.
				key.append('|').append(option.modOptionClientId).append('x').append(option.modQuantity);
			}
		}
		return key.toString();
	}

	public static class ItemPrice {
		@SerializedName("item_price_cid")
		public String itemPriceId;

		@SerializedName("unit_price")
		public BigDecimal unitPrice;
	}

	public static class ModOption {
		@SerializedName("mod_option_cid")
		public String modOptionClientId;

		@SerializedName("unit_price")
		public BigDecimal unitPrice;

		@SerializedName("quantity")
		public int modQuantity;
	}
}
