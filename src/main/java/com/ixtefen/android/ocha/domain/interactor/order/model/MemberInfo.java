/*
 * Gson model of an order's member. memberId is a boxed Long and may be null. The redeem value is
 * kept as a string, and getDiscountValue returns it unparsed.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.google.gson.annotations.SerializedName;

/**
 * The member of an order, and the money the member's redeemed points take off.
 */
public class MemberInfo {
	@SerializedName("enabled")
	public boolean enabled;

	@SerializedName("member_id")
	public Long memberId;

	@SerializedName("redeem_value")
	public String redeemValue;

	public Long getMemberId() {
		return memberId;
	}

	public String getDiscountValue() {
		return redeemValue;
	}
}
