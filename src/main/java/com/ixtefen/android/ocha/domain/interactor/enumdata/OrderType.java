/*
 * Order type codes by explicit id; a single constant with id 1.
 */
package com.ixtefen.android.ocha.domain.interactor.enumdata;

public enum OrderType {
    ORDER_TYPE_OCHA(1);

    public final int id;

    OrderType(int id) {
        this.id = id;
    }
}
