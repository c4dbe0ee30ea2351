/*
 * Gson model bundling an order with its detail, items, payments, discounts, fees, taxes, refunds
 * and member under fixed JSON keys. A list is null when its key is absent, which findPayment
 * guards against for payments.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An order with all its parts, as the server and the host keep it.
 */
public class OrderPack {
	@SerializedName("order")
	public Order order;

	@SerializedName("detail")
	public OrderDetail detail;

	@SerializedName("items")
	public List<OrderItem> items;

	@SerializedName("payments")
	public List<OrderPayment> payments;

	@SerializedName("discounts")
	public List<PackDiscount> discounts;

	@SerializedName("extra_fees")
	public List<ExtraFee> extraFees;

	@SerializedName("taxes")
	public List<OrderTaxModel> taxes;

	@SerializedName("refunds")
	public List<RefundModel> refunds;

	@SerializedName("member")
	public MemberInfo member;

	public List<OrderPayment> getPayments() {
		return payments;
	}

	/** The payment with this client id, or null. */
	public OrderPayment findPayment(String paymentClientId) {
		if (payments != null) {
			for (OrderPayment payment : payments) {
				// Skips payments without a client id. A null paymentClientId never matches, and
				// with duplicates the first match wins.
				if (payment.clientId != null && payment.clientId.equals(paymentClientId)) {
					return payment;
				}
			}
		}
		return null;
	}
}
