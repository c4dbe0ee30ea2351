/*
 * Invoice payload tied to an order and a payment, mapped by Gson. Customer fields default to empty
 * strings and clientTime to Clock.now() at creation, so a newly built invoice sends those as
 * values rather than leaving them null. copyFrom carries over only the base fields and the tax
 * invoice number.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import common.BaseModel;
import util.Clock;

public class InvoiceModel extends BaseModel {

	@SerializedName("order_cid")
	public String orderId;

	@SerializedName("order_payment_cid")
	public String orderPaymentId;

	@SerializedName("device_id")
	public long deviceId;

	@SerializedName("uid")
	public long uid;

	@SerializedName("client_time")
	public long clientTime = Clock.now();

	@SerializedName("invoice_series")
	public String invoiceSeries;

	@SerializedName("customer_name")
	public String customerName = "";

	@SerializedName("customer_address")
	public String customerAddress = "";

	@SerializedName("customer_tax_id")
	public String customerTaxId = "";

	@SerializedName("invoice_type")
	public String invoiceType;

	@SerializedName("status")
	public int status;

	@SerializedName("issue_to")
	public int issueTo;

	@SerializedName("tax_invoice_no")
	public String taxInvoiceNo;

	@SerializedName("shop_tax_id")
	public String shopTaxId;

	@SerializedName("shop_register_no")
	public String shopRegisterNo;

	@SerializedName("customer_branch")
	public String customerBranch = "";

	public boolean originalCopy = false;

	@SerializedName("template_code")
	public String templateCode;

	@SerializedName("customer_email")
	public String customerEmail;


	@SerializedName("customer_phone")
	public String customerPhone;


	public void copyFrom(InvoiceModel invoice) {
		// A null source leaves this invoice unchanged.
		if (invoice == null) {
			return;
		}
		copyBaseFields(invoice);
		// Besides what copyBaseFields copies, only the tax invoice number is taken; customer and
		// order fields keep their current values.
		this.taxInvoiceNo = invoice.taxInvoiceNo;
	}
}
