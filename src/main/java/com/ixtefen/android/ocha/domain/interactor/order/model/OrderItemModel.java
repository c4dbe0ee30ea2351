/*
 * Links an order item's clientId to a quantity. It is built from an OrderItem or copied from
 * another model with a new clientId.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import common.AppSession;

public class OrderItemModel extends OrderBase {

	@SerializedName("order_item_cid")
	public String orderItemId;

	@SerializedName("quantity")
	public int quantity;

	public OrderItemModel(OrderItem item) {
		// orderItemId takes the item's clientId, so it refers to the item rather than to this
		// model's own id.
		this.orderItemId = item.clientId;
		this.quantity = item.quantity;
	}

	public OrderItemModel() {
	}

	public void copyFrom(OrderItemModel item) {
		copyCommonFields(item);
		this.clientId = AppSession.generateClientId();
		this.status = item.status;
		this.orderItemId = item.orderItemId;
		this.quantity = item.quantity;
	}
}
