/*
 * Holds one cart line and the modifier options chosen for it, with a copy constructor and a way to
 * compare two lines' options. A non-null weight is what marks a weighed item; quantity and weight
 * are separate fields. The copy constructor assigns cartItemPrice by reference but passes both
 * lists through Cart.copy. hasSameModifiers relies on ModifierOption.equals, so two lines match
 * only when every option agrees on set, name and quantity.
 */
package com.ixtefen.android.ocha.domain.interactor.cart.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A line of a cart. A weighed item has a weight (0 until weighed); other items have none.
 */
public class CartItem {
    public String clientId;
    public String cartId;
    public String itemId;
    public String itemName;
    public String unitName;
    public String note;
    public boolean enabled = true;
    public int quantity;
    public int returnedQuantity;
    public BigDecimal weight;
    public BigDecimal originalWeight;
    public int sequence;
    public CartItemPrice cartItemPrice;
    public List<PercentDiscountUsage> percentageDiscountUsages = new ArrayList<>();
    public List<ModifierOption> modifierOptionList = new ArrayList<>();

    public CartItem() {
    }

    /**
     * Copies field by field. cartItemPrice is shared with the source item, so changing that price
     * object's fields shows on both items.
     */
    public CartItem(CartItem item) {
        clientId = item.clientId;
        cartId = item.cartId;
        itemId = item.itemId;
        itemName = item.itemName;
        unitName = item.unitName;
        note = item.note;
        enabled = item.enabled;
        quantity = item.quantity;
        returnedQuantity = item.returnedQuantity;
        weight = item.weight;
        originalWeight = item.originalWeight;
        sequence = item.sequence;
        cartItemPrice = item.cartItemPrice;
        percentageDiscountUsages = Cart.copy(item.percentageDiscountUsages);
        modifierOptionList = Cart.copy(item.modifierOptionList);
    }

    /**
     * Tests for null, not for zero: a weighed item that is not yet weighed has weight 0 and still
     * counts as a weight item.
     */
    public boolean isWeightItem() {
        return weight != null;
    }

    /** The same modifier options, in the same order. */
    public boolean hasSameModifiers(CartItem item) {
        // A null list is treated as empty, so a line whose list was never set matches a line with
        // no options. The list comparison is element by element and depends on order: options A
        // then B do not match B then A.
        return orEmpty(modifierOptionList).equals(orEmpty(item.modifierOptionList));
    }

    private static List<ModifierOption> orEmpty(List<ModifierOption> list) {
        return list == null ? Collections.<ModifierOption>emptyList() : list;
    }

    /** An option chosen from a modifier set, with its quantity. */
    public static class ModifierOption {
        public String modSetName;
        public String modOptionName;
        public int modQuantity;

        @Override
        public boolean equals(Object o) {
            // instanceof also rejects null, so equals(null) is false.
            if (!(o instanceof ModifierOption)) {
                return false;
            }
            ModifierOption other = (ModifierOption) o;
            // All three fields must agree. Example: the same set and option with modQuantity 1 and
            // 2 are different options.
            return modQuantity == other.modQuantity && Objects.equals(modSetName, other.modSetName)
                    && Objects.equals(modOptionName, other.modOptionName);
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, so equal options give equal
            // hashes in sets and maps.
            return Objects.hash(modSetName, modOptionName, modQuantity);
        }
    }
}
