/*
 * Links a cart or item to a cart discount through that discount's clientId.
 */
package com.ixtefen.android.ocha.domain.interactor.cart.model;

/**
 * Marks a cart discount as used (or switched off) on a cart or an item.
 */
public class PercentDiscountUsage {
    public String cartDiscountId;
    public boolean isActive;
}
