/*
 * A discount line on an order, with a copyFrom that duplicates another discount under a freshly
 * generated clientId.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import common.AppSession;

public class OrderDiscount extends OrderBase {

	@SerializedName("name")
	public String name;

	@SerializedName("value")
	public BigDecimal value;

	@SerializedName("discount_type")
	public int discountType;

	@SerializedName("quantity")
	public int quantity;

	@SerializedName("discounted_value")
	public BigDecimal discountedValue;

	public void copyFrom(OrderDiscount discount) {
		copyCommonFields(discount);
		// This id is assigned after copyCommonFields runs, so it is the one the copy keeps. The
		// other fields, including the BigDecimal values, are shared with the source.
		this.clientId = AppSession.generateClientId();
		this.status = discount.status;
		this.name = discount.name;
		this.value = discount.value;
		this.discountType = discount.discountType;
		this.quantity = discount.quantity;
		this.discountedValue = discount.discountedValue;
	}
}
