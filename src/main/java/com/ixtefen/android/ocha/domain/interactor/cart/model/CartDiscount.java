/*
 * Plain holder linking a cart to one discount definition, by its id; enabled starts true.
 */
package com.ixtefen.android.ocha.domain.interactor.cart.model;

/**
 * A discount applied to a cart, by the id of its definition.
 */
public class CartDiscount {
    public String clientId;
    public String cartId;
    public String discountId;
    public boolean enabled = true;
}
