/*
 * An order discount with its per-item breakdown, each entry naming an order item and the amount
 * taken off it.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;
import com.ixtefen.android.ocha.domain.interactor.enumdata.DiscountType;

import java.math.BigDecimal;
import java.util.List;

/**
 * A discount of an order pack and what it takes off each item.
 */
public class PackDiscount extends OrderDiscount {
	@SerializedName("item_discounts")
	public List<ItemDiscount> itemDiscounts;

	public DiscountType getDiscountType() {
		// Only the percentage id maps to DISCOUNT_PERCENTAGE; any other value, including an
		// unknown id, reads as DISCOUNT_AMOUNT.
		return discountType == DiscountType.DISCOUNT_PERCENTAGE.id ? DiscountType.DISCOUNT_PERCENTAGE : DiscountType.DISCOUNT_AMOUNT;
	}

	public static class ItemDiscount {
		@SerializedName("order_item_cid")
		public String orderItemId;

		@SerializedName("discounted_value")
		public BigDecimal discountedValue;
	}
}
