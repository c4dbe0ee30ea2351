/*
 * Wraps optional pay and refund details and exposes them through getters that guard against
 * missing parts.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class OrderPaymentInfo {
	@SerializedName("pay")
	PayInfo pay;

	@SerializedName("refund")
	RefundInfo refund;

	public String getPayReference() {
		// Returns an empty string when pay is missing, but null if pay exists without a reference.
		return pay != null ? pay.apBuyerRef : "";
	}

	public long getPayTxnTime() {
		// A missing pay or a missing time both give 0, so 0 cannot be told apart from an absent
		// time.
		return pay != null && pay.ochaTxnTime != null ? pay.ochaTxnTime : 0;
	}

	public BigDecimal getPayAmount() {
		return pay != null ? pay.amount : null;
	}

	public long getRefundTxnTime() {
		return refund != null && refund.ochaTxnTime != null ? refund.ochaTxnTime : 0;
	}

	public static class RefundInfo {
		@SerializedName("ocha_txn_time")
		Long ochaTxnTime;
	}

	public static class PayInfo {
		@SerializedName("ap_buyer_ref")
		String apBuyerRef;

		BigDecimal amount;

		@SerializedName("ocha_txn_time")
		Long ochaTxnTime;

	}
}
