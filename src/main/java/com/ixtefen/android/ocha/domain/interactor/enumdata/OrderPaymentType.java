/*
 * Payment types as explicit ids 0 to 16, in declaration order. Compare and persist them by id:
 * reordering the constants would shift their ordinals but not these ids.
 */
package com.ixtefen.android.ocha.domain.interactor.enumdata;

public enum OrderPaymentType {
    PAY_NA(0),
    PAY_CASH(1),
    PAY_CARD(2),
    PAY_GIFT_CARD(3),
    PAY_CHECKUE(4),
    PAY_OTHER(5),
    PAY_VISACARD(6),
    PAY_MASTERCARD(7),
    PAY_BANKTRANSFER(8),
    PAY_MPOS(9),
    PAY_ATM(10),
    PAY_JCB(11),
    PAY_FOODY_SETTLEMENT(12),
    PAY_AIRPAY_BSC(13),
    PAY_AIRPAY_CSB_DYNAMIC(14),
    PAY_AIRPAY_CSB_STATIC(15),
    PAY_POINT(16);

    public final int id;

    OrderPaymentType(int id) {
        this.id = id;
    }
}
