/*
 * Immutable record of one submit's outcome. The fields are final, but the constructor stores the
 * given list and carts by reference, so their contents can still change.
 */
package com.ixtefen.android.ocha.domain.interactor.cart.model;

import java.util.List;

/**
 * What a submit saved: the stored carts, the submitted cart and, for an existing cart, the cart
 * before the submit.
 */
public class CartSubmitResult {
    public final List<Cart> carts;
    public final Cart cart;
    public final Cart previousCart;

    public CartSubmitResult(List<Cart> carts, Cart cart, Cart previousCart) {
        this.carts = carts;
        this.cart = cart;
        this.previousCart = previousCart;
    }
}
