/*
 * Plain holder of one extra fee on a cart. It is linked to the cart by cartCid; value may be null
 * and enabled starts true.
 */
package com.ixtefen.android.ocha.domain.interactor.cart.model;

import java.math.BigDecimal;

/**
 * An extra fee on a cart, by the id of its definition, with its amount.
 */
public class CartExtraFee {
    public String clientId;
    public String cartCid;
    public String extraFeeId;
    public BigDecimal value;
    public boolean enabled = true;
}
