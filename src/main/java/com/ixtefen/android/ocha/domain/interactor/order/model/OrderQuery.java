/*
 * Request body combining filter criteria, pagination and a column filter for an order search.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

public class OrderQuery {

	@SerializedName("filter")
	public OrderCriteria filterOptions;

	@SerializedName("pagination")
	public PaginationInfo pagination;

	@SerializedName("column_filter")
	public OrderFilter columnFilter;
}
