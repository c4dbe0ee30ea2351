/*
 * Gson model carrying only the page size, sent as page_size.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

public class PagingParams {
	@SerializedName("page_size")
	public int pageSize;

	public PagingParams(int pageSize) {
		this.pageSize = pageSize;
	}
}
