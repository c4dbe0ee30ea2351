/*
 * Request to void an order, naming the order by client id along with the device, user and client
 * time of the request.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import common.BaseEntity;

public class OrderVoidRequest extends BaseEntity {
	@SerializedName("device_id")
	public long deviceId;

	@SerializedName("uid")
	public long uid;

	@SerializedName("client_time")
	public long clientTime;

	@SerializedName("order_cid")
	public String orderId;
}
