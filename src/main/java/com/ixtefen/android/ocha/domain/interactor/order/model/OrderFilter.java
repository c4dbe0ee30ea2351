/*
 * Gson column filter of order ids, status ids and payment status ids. A null list is left out of
 * the JSON under Gson's default settings.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The column filter of an order query: which orders, order statuses and payment statuses.
 */
public class OrderFilter {
	@SerializedName("order_ids")
	public List<Long> orderIds;

	@SerializedName("statuses")
	public List<Integer> statuses;

	@SerializedName("payment_statuses")
	public List<Integer> paymentStatuses;
}
