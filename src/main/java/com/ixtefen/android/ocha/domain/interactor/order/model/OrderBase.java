/*
 * Base for order parts, adding an integer status on top of BaseEntity and a check of that status
 * against OrderStatus values.
 */
package com.ixtefen.android.ocha.domain.interactor.order.model;

import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderStatus;
import com.google.gson.annotations.SerializedName;

import common.BaseEntity;

public class OrderBase extends BaseEntity {

	@SerializedName("status")
	public int status;

	// Status 0 must match exactly; other statuses are bit flags
	public boolean hasStatus(OrderStatus orderStatus) {
		if (orderStatus.id == OrderStatus.ORDER_STATUS_DEFAULT.id) {
			return status == orderStatus.id;
		}
		// Any shared bit counts: status 5 (binary 101) matches a flag with id 4 but not one with
		// id 2.
		return (status & orderStatus.id) > 0;
	}

	public OrderBase(OrderBase orderBase) {
		super(orderBase);
		status = orderBase.status;
	}

	public OrderBase() {
	}
}
