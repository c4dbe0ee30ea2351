/*
 * Pagination request data for the order query: a starting cursor, a page size and a result count.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import paging.PageCursor;

public class PaginationInfo {

	@SerializedName("page_begin")
	public PageCursor pageBegin;

	@SerializedName("page_size")
	public int pageSize;

	@SerializedName("pagination_result_count")
	public int resultCount;
}
