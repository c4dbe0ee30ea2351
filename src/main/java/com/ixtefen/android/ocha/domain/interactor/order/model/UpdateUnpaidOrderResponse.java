/*
 * Gson response adding the updated order packs, under order_packs, to ResponseModel's fields.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import common.ResponseModel;

/**
 * The order packs as the server keeps them after an update.
 */
public class UpdateUnpaidOrderResponse extends ResponseModel {
	@SerializedName("order_packs")
	public List<OrderPack> packs;
}
