/*
 * Order statuses by id. The ids skip 3, so ORDER_STATUS_PAYING has id 4 but ordinal 3.
 */
package com.ixtefen.android.ocha.domain.interactor.enumdata;

public enum OrderStatus {
    ORDER_STATUS_DEFAULT(0),
    ORDER_STATUS_VOIDED(1),
    ORDER_STATUS_REFUNDED(2),
    ORDER_STATUS_PAYING(4);

    public final int id;

    OrderStatus(int id) {
        this.id = id;
    }
}
