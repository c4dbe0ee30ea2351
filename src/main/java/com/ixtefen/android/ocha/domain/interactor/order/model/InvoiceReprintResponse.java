/*
 * Reply to an invoice reprint: the invoice itself, whether this is its first copy, and the order
 * version returned with it.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import common.ResponseModel;

public class InvoiceReprintResponse extends ResponseModel {

	@SerializedName("invoice")
	public InvoiceModel invoice;

	@SerializedName("first_copy")
	public boolean firstCopy;

	@SerializedName("order_version")
	public long orderVersion;

}
