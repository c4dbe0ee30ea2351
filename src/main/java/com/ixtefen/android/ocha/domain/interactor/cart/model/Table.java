/*
 * Plain holder of a shop table. cartClientId links it to a cart and is set by
 * StagingCart.prepareForSubmit.
 */
package com.ixtefen.android.ocha.domain.interactor.cart.model;

/**
 * A table of the shop, and the cart seated at it.
 */
public class Table {
    public String areaName;
    public String tableName;
    public boolean enabled = true;
    public String cartClientId;
}
