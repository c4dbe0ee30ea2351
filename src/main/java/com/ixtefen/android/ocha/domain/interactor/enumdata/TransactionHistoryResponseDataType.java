/*
 * Data type codes for transaction history responses; one constant, with id 1.
 */
package com.ixtefen.android.ocha.domain.interactor.enumdata;

public enum TransactionHistoryResponseDataType {
    RESPONSE_DATA_TYPE_ORDER(1);

    public final int id;

    TransactionHistoryResponseDataType(int id) {
        this.id = id;
    }
}
