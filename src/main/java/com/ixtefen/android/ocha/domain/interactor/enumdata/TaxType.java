/*
 * Tax types as explicit ids 0 to 3; VAT has id 3.
 */
package com.ixtefen.android.ocha.domain.interactor.enumdata;

public enum TaxType {
    TAX_NA(0),
    TAX_NORMAL(1),
    TAX_SERVICE_CHARGE(2),
    VAT(3);

    public final int id;

    TaxType(int id) {
        this.id = id;
    }
}
