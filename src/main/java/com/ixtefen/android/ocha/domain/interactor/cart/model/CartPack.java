/*
 * Bundles a cart with its lines, discounts, fees, member, tables and extra data as one object,
 * without logic of its own.
 */
package com.ixtefen.android.ocha.domain.interactor.cart.model;

import java.util.List;

import member.Membership;

/**
 * A cart and its parts as the host sends them.
 */
public class CartPack {
    public Cart cart;
    public List<CartItem> items;
    public List<CartDiscount> discounts;
    public List<CartExtraFee> extraFees;
    public Membership member;
    public List<Table> tables;
    public Cart.ExtraData extraData;
}
