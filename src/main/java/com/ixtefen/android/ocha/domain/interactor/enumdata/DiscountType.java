/*
 * Discount kinds by id starting at 1, so each id is one more than its ordinal.
 */
package com.ixtefen.android.ocha.domain.interactor.enumdata;

public enum DiscountType {
    DISCOUNT_AMOUNT(1),
    DISCOUNT_PERCENTAGE(2);

    public final int id;

    DiscountType(int id) {
        this.id = id;
    }
}
