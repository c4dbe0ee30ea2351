/*
 * Gson response adding a list of order packs and an empty meta object to ResponseModel's fields.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import common.ResponseModel;

public class UnpaidOrdersResponse extends ResponseModel {
	@SerializedName("order_packs")
	public List<OrderPack> packs;

	@SerializedName("meta")
	public UnpaidOrderMeta meta;
}
