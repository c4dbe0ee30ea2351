/*
 * Tax price types as explicit ids 0 to 2, in declaration order.
 */
package com.ixtefen.android.ocha.domain.interactor.enumdata;

public enum TaxPriceType {
    PRICE_NA(0),
    PRICE_ADD(1),
    PRICE_INCLUDED(2);

    public final int id;

    TaxPriceType(int id) {
        this.id = id;
    }
}
