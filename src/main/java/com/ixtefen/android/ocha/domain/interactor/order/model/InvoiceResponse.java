/*
 * Reply that wraps a single InvoiceModel alongside the common response fields.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import common.ResponseModel;

public class InvoiceResponse extends ResponseModel {
	@SerializedName("invoice")
	public InvoiceModel invoice;
}
