/*
 * Plain holder of the price picked for a cart item, linked to it by cartItemId. price may be null
 * and enabled starts true.
 */
package com.ixtefen.android.ocha.domain.interactor.cart.model;

import java.math.BigDecimal;

/**
 * The price an item was added at: which of the item's prices, its name and amount.
 */
public class CartItemPrice {
    public String clientId;
    public String cartItemId;
    public String itemPriceId;
    public String name;
    public BigDecimal price;
    public boolean enabled = true;
}
