/*
 * Gson model linking one tax amount to an order item by its order_item_cid. Gson leaves both
 * values null when the JSON omits them, so code reading them must handle null.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * What one tax comes to on one order item. Both values are tax amounts: taxedValue is the tax as
 * billed, taxedValueOriginal the tax the item's price holds before an extra fee or a price-added
 * service charge (OrderBill takes it back out of an included tax when those apply).
 */
public class ItemTax {
	@SerializedName("order_item_cid")
	public String orderItemId;

	@SerializedName("taxed_value")
	public BigDecimal taxedValue;

	@SerializedName("taxed_value_original")
	public BigDecimal taxedValueOriginal;
}
