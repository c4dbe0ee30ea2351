/*
 * Reply listing orders as BaseEntity values, with a receipt count that stays null when the JSON
 * omits it.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import common.BaseEntity;
import common.ResponseModel;

public class OrderListResponse extends ResponseModel {
	@SerializedName("orders")
	public List<BaseEntity> orders;

	@SerializedName("receipt_count")
	public Integer receiptCount;
}
