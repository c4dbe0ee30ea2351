package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * What one tax adds to one order item: the tax, and the value it is taken on.
 */
public class ItemTax {
	@SerializedName("order_item_cid")
	public String orderItemId;

	@SerializedName("taxed_value")
	public BigDecimal taxedValue;

	@SerializedName("taxed_value_original")
	public BigDecimal taxedValueOriginal;
}
