/*
 * Gson request body of an order number and an amount, sent as order_no and amount. BigDecimal
 * keeps the amount exact rather than rounding it through a double.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Asks for a payment QR code for an amount, named by its order (payment) number.
 */
public class QrCodeRequest {
	@SerializedName("order_no")
	public String orderNumber;

	@SerializedName("amount")
	public BigDecimal amount;

	public QrCodeRequest(String orderNumber, BigDecimal amount) {
		this.orderNumber = orderNumber;
		this.amount = amount;
	}
}
