/*
 * Page of order packs with its pagination result and an optional receipt count.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import common.ResponseModel;
import paging.PaginationResult;

public class OrderPackResponse extends ResponseModel {

	/**
	 * Gson accepts either "order_packs" or "orders" as the key on read, but writes "order_packs".
	 */
	@SerializedName(value = "order_packs", alternate = {"orders"})
	public List<OrderPack> orderPacks;

	@SerializedName("pagination")
	public PaginationResult pagination;

	@SerializedName("receipt_count")
	public Integer receiptCount;
}
