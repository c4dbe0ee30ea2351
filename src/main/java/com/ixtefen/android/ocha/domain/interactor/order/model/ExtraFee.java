/*
 * Gson model of an order fee with its text, percent and value. The copy constructor hands the
 * source to OrderBase's copy constructor, then shares the BigDecimal values, which are immutable.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * A fee on the order (a surcharge), as a percent and the money it comes to.
 */
public class ExtraFee extends OrderBase {
	@SerializedName("text")
	public String text;

	@SerializedName("percent")
	public BigDecimal percent;

	@SerializedName("value")
	public BigDecimal value;

	public ExtraFee() {
	}

	public ExtraFee(ExtraFee fee) {
		super(fee);
		this.text = fee.text;
		this.percent = fee.percent;
		this.value = fee.value;
	}
}
