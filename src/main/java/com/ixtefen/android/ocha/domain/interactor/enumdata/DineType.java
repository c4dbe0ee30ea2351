/*
 * Dine type codes as explicit ids 0 to 2, in declaration order.
 */
package com.ixtefen.android.ocha.domain.interactor.enumdata;

public enum DineType {
    DINE_NA(0),
    DINE_IN(1),
    TAKE_AWAY(2);

    public final int id;

    DineType(int id) {
        this.id = id;
    }
}
