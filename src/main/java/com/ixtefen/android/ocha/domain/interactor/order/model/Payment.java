/*
 * Gson wrapper holding one order payment under the JSON key order.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

/**
 * An e-payment the server reports; order is the order payment it pays.
 */
public class Payment {
	@SerializedName("order")
	public OrderPayment order;
}
