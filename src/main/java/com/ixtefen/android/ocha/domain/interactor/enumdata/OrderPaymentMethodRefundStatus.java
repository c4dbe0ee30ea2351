/*
 * One refund status, whose id 2 equals OrderPaymentMethodStatus.STATUS_SUCCEEDED's id.
 */
package com.ixtefen.android.ocha.domain.interactor.enumdata;

public enum OrderPaymentMethodRefundStatus {
    STATUS_SUCCEEDED(2);

    public final int id;

    OrderPaymentMethodRefundStatus(int id) {
        this.id = id;
    }
}
