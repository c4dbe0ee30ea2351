/*
 * A tax line on an order with its percent and its original and final taxed values; copyFrom
 * duplicates another tax line under a new clientId.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import common.AppSession;

public class OrderTax extends OrderBase {

	@SerializedName("name")
	public String name;

	@SerializedName("percent")
	public BigDecimal percent;

	@SerializedName("price_type")
	public int priceType;

	@SerializedName("tax_type")
	public int taxType;

	@SerializedName("taxed_value_original")
	public BigDecimal taxedValueOriginal;

	@SerializedName("taxed_value")
	public BigDecimal taxedValue;

	public void copyFrom(OrderTax orderTax) {
		copyCommonFields(orderTax);
		// Set after copyCommonFields, so this generated id is the one the copy keeps. The
		// BigDecimal values are shared with the source, and since BigDecimal is immutable, neither
		// line can change the other's amounts.
		this.clientId = AppSession.generateClientId();
		this.status = orderTax.status;
		this.name = orderTax.name;
		this.percent = orderTax.percent;
		this.priceType = orderTax.priceType;
		this.taxType = orderTax.taxType;
		this.taxedValueOriginal = orderTax.taxedValueOriginal;
		this.taxedValue = orderTax.taxedValue;
	}
}
