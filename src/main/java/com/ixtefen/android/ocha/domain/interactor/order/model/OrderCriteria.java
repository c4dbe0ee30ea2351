/*
 * Gson query filter. fromId and toId are primitive longs, so an unset bound is sent as 0 rather
 * than left out.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The filter of an order query: order and data types, and an optional server id range.
 */
public class OrderCriteria {
	@SerializedName("order_types")
	public List<Integer> orderTypes;

	@SerializedName("data_types")
	public List<Integer> dataTypes;

	@SerializedName("from_id")
	public long fromId;

	@SerializedName("to_id")
	public long toId;
}
