/*
 * One payment method within an order payment, holding money amounts, a raw body string, and
 * transient cached values that Gson neither reads nor writes. copyFrom starts a fresh, enabled
 * method from another method's amounts and body. copyPaymentDetails takes over the server fields,
 * reference number, status and body from a processed method.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import common.AppSession;

public class OrderPaymentMethod extends OrderBase {

	@SerializedName("reference_number")
	public String referenceNumber;

	@SerializedName("payment_status")
	public int paymentStatus;

	@SerializedName("payment_type")
	public int type;

	@SerializedName("money_to_pay")
	public BigDecimal moneyToPay;

	@SerializedName("money_to_reward")
	public BigDecimal moneyToReward;

	@SerializedName("money_rounding")
	public BigDecimal moneyRounding;

	@SerializedName("money_tips")
	public BigDecimal moneyTips;

	@SerializedName("money_collected")
	public BigDecimal moneyCollected;

	@SerializedName("body")
	public String body;

	public transient BigDecimal cachedAmount;
	public transient String cachedBody;

	public transient MemberInfo cachedMemberInfo;
	public transient long cachedTime;

	public void copyFrom(OrderPaymentMethod payment) {
		// A new clientId and enabled = true are set rather than copied. referenceNumber and
		// paymentStatus keep their current values.
		this.clientId = AppSession.generateClientId();
		this.enabled = true;
		this.type = payment.type;
		this.moneyToPay = payment.moneyToPay;
		this.moneyToReward = payment.moneyToReward;
		this.moneyRounding = payment.moneyRounding;
		this.moneyTips = payment.moneyTips;
		this.moneyCollected = payment.moneyCollected;
		this.body = payment.body;
	}

	public void copyPaymentDetails(OrderPaymentMethod payment) {
		copyServerFields(payment);
		this.referenceNumber = payment.referenceNumber;
		this.paymentStatus = payment.paymentStatus;
		this.body = payment.body;
	}
}
