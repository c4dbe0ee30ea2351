/*
 * Payment method statuses as explicit ids 0 to 5. Store or send the id, which here happens to
 * equal the ordinal.
 */
package com.ixtefen.android.ocha.domain.interactor.enumdata;

public enum OrderPaymentMethodStatus {
    STATUS_NA(0),
    STATUS_INIT(1),
    STATUS_SUCCEEDED(2),
    STATUS_PENDING(3),
    STATUS_REFUNDED(4),
    STATUS_REFUND_PENDING(5);

    public final int id;

    OrderPaymentMethodStatus(int id) {
        this.id = id;
    }
}
