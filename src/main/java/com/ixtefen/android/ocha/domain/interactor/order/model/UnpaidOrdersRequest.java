/*
 * Gson request body pairing paging, sent under pagination, with the filter, sent under filter;
 * both are set through the constructor.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

public class UnpaidOrdersRequest {
	@SerializedName("pagination")
	public PagingParams paging;

	@SerializedName("filter")
	public UnpaidOrderFilter filter;

	public UnpaidOrdersRequest(PagingParams paging, UnpaidOrderFilter filter) {
		this.paging = paging;
		this.filter = filter;
	}
}
