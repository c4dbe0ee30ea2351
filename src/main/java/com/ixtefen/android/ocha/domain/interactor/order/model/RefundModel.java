/*
 * Refund record tied to an order, a payment and a payment method by their client ids, with the
 * refunded value and reason.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class RefundModel extends OrderBase {

	@SerializedName("device_id")
	public long deviceId;

	@SerializedName("uid")
	public long uid;

	@SerializedName("client_time")
	public long clientTime;

	@SerializedName("order_cid")
	public String orderId;

	@SerializedName("payment_cid")
	public String paymentId;

	@SerializedName("payment_method_cid")
	public String methodCid;

	@SerializedName("type")
	public int type;

	/**
	 * Maps "refund_status" and hides OrderBase's status field, so hasStatus, which reads the
	 * inherited field, does not see this value.
	 */
	@SerializedName("refund_status")
	public int status;

	@SerializedName("payment_type")
	public int paymentType;

	@SerializedName("refunded_value")
	public BigDecimal refundedValue;

	@SerializedName("reason")
	public String reason;
}
