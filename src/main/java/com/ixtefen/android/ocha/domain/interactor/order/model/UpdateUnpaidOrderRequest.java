/*
 * Gson request body sending several orders, each wrapped as a CreateOrderRequest, under orders.
 * The version is optional and is left out of the JSON when null.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateUnpaidOrderRequest {
	@SerializedName("orders")
	public List<CreateOrderRequest> orders;

	@SerializedName("version")
	public Integer version;

	public UpdateUnpaidOrderRequest(List<CreateOrderRequest> orders, Integer version) {
		this.orders = orders;
		this.version = version;
	}
}
