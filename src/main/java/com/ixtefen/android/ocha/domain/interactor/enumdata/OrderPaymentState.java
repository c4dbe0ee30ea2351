/*
 * Refund states of an order payment, with ids starting at 1, not 0.
 */
package com.ixtefen.android.ocha.domain.interactor.enumdata;

public enum OrderPaymentState {
    PAY_PARTIAL_REFUND(1),
    PAY_FULL_REFUND(2);

    public final int id;

    OrderPaymentState(int id) {
        this.id = id;
    }
}
