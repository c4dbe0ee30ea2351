/*
 * Wraps one OrderPack under the JSON key order_pack for Gson, without logic.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

public class CreateOrderRequest {
	@SerializedName("order_pack")
	public OrderPack orderPack;

	public CreateOrderRequest(OrderPack orderPack) {
		this.orderPack = orderPack;
	}
}
