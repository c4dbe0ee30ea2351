/*
 * Gson filter of a shop and cart ids, sent as shop_id and cart_cids. A null shopId is left out of
 * the JSON under Gson's default settings.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The shop (null for any) and the server ids of the carts whose unpaid orders are asked for.
 */
public class UnpaidOrderFilter {
	@SerializedName("shop_id")
	public Long shopId;

	@SerializedName("cart_cids")
	public List<String> cartCids;

	public UnpaidOrderFilter(Long shopId, List<String> cartCids) {
		this.shopId = shopId;
		this.cartCids = cartCids;
	}
}
