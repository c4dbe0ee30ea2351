/*
 * Extends the stored Cart with a staging layer for the cart being edited, and tracks changes by
 * comparing signature strings. Cart's own getSignature covers the stored part. revertableSignature
 * captures that signature at construction and at each loadCart, and hasRevertableChanges compares
 * against it. Staged items and fees get client ids, and the staging table is attached, only in
 * prepareForSubmit, so that call must come before the cart is stored. restoreCart first runs
 * loadCart and then spreads the cart's active percentage discounts onto the staged items.
 */
package com.ixtefen.android.ocha.domain.interactor.cart.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import fee.ExtraFeeApplied;
import member.Membership;
import menu.StagingMenuData;
import util.Clock;
import util.StringUtils;

/**
 * The cart being edited. Its Cart part is the stored cart it was loaded from (or a new one); the
 * staging part holds what is added or changed but not yet submitted.
 */
public class StagingCart extends Cart {
    public List<CartItem> stagingItems = new ArrayList<>();
    public List<CartExtraFee> stagingExtraFees = new ArrayList<>();
    public List<ExtraFeeApplied> extraFeeAppliedList = new ArrayList<>();
    public BigDecimal totalDisplay = BigDecimal.ZERO;
    public Membership stagingMember;
    public Table stagingTable;
    /**
     * null means the note is not changed. Any non-null value, even an empty string, counts as a
     * pending change.
     */
    public String newNote;
    /**
     * Counts as a change only when not empty, unlike newNote.
     */
    public String newCustomerCount;
    /**
     * Makes hasPendingChanges true on its own, and is included in both the copy and the signature.
     */
    public boolean dirty;

    /** A new, empty cart with a client id of its own. */
    public StagingCart() {
        // Each instance draws a fresh random id, so clear also ends with a new id.
        clientId = UUID.randomUUID().toString();
        // Captures the signature of the empty stored part, so a new cart starts with no revertable
        // changes.
        revertableSignature = super.getSignature();
    }

    public StagingCart(StagingCart cart) {
        // super copies the Cart part and copyStaging the staging part, so the copy has both
        // layers.
        super(cart);
        copyStaging(cart);
    }

    /**
     * The lists go through copy, but stagingMember, stagingTable and totalDisplay are shared
     * references. Because prepareForSubmit writes into stagingTable, that change shows in every
     * copy holding the same table.
     */
    private void copyStaging(StagingCart cart) {
        stagingItems = copy(cart.stagingItems);
        stagingExtraFees = copy(cart.stagingExtraFees);
        extraFeeAppliedList = copy(cart.extraFeeAppliedList);
        totalDisplay = cart.totalDisplay;
        stagingMember = cart.stagingMember;
        stagingTable = cart.stagingTable;
        newNote = cart.newNote;
        newCustomerCount = cart.newCustomerCount;
        dirty = cart.dirty;
    }

    /** The Cart part's signature, followed by the staging part when anything is staged. */
    @Override
    public String getSignature() {
        // With nothing staged, the signature equals the stored part's, so an idle StagingCart
        // signs the same as its Cart.
        if (!hasUnsavedChanges() && !hasPendingChanges()) {
            return super.getSignature();
        }
        // The array's order is part of the string, so reordering it changes every signature.
        // totalDisplay and extraFeeAppliedList are not included, so changing only them leaves the
        // signature the same.
        return super.getSignature() + GSON.toJson(new Object[]{stagingItems, stagingExtraFees, newNote,
                newCustomerCount, stagingMember, stagingTable, dirty});
    }

    /** Makes this a new, empty cart again, with a new client id. */
    public void clear() {
        // Copying from a freshly built instance makes the reset state exactly what the constructor
        // sets, including a new random clientId.
        StagingCart empty = new StagingCart();
        copyFrom(empty);
        copyStaging(empty);
    }

    /** Stamps the times, ids the staged items and fees, and attaches the staging table. */
    public void prepareForSubmit() {
        long now = Clock.now();
        // addTime is set only when it is still 0, that is on the first submit; updTime is set on
        // every submit.
        if (addTime == 0) {
            addTime = now;
        }
        updTime = now;
        // With a staging table, tables is replaced by a one-element list holding it, pointed at
        // this cart's clientId. Without one, tables is left as it is.
        if (stagingTable != null) {
            stagingTable.cartClientId = clientId;
            tables = new ArrayList<>();
            tables.add(stagingTable);
        }
        for (CartItem item : stagingItems) {
            // Only items without an id get one, so submitting again keeps the existing ids stable.
            if (item.clientId == null) {
                item.clientId = UUID.randomUUID().toString();
            }
        }
        for (CartExtraFee extraFee : stagingExtraFees) {
            // Same rule as the items: existing fee ids are kept.
            if (extraFee.clientId == null) {
                extraFee.clientId = UUID.randomUUID().toString();
            }
        }
    }

    /** Takes cart as the stored part; the staging part stays. */
    public void loadCart(Cart cart) {
        // A null cart leaves both parts, and revertableSignature, unchanged.
        if (cart == null) {
            return;
        }
        copyFrom(cart);
        // Taken after copyFrom, so the loaded cart becomes the new baseline for
        // hasRevertableChanges.
        revertableSignature = super.getSignature();
    }

    /**
     * Takes cart as the stored part under the staged items, which then also get the cart's active
     * percentage discounts that the menu still offers.
     */
    public void restoreCart(Cart cart, StagingMenuData stagingMenuData) {
        loadCart(cart);
        // Indexed by clientId, because that is what a usage's cartDiscountId holds. If two
        // discounts share a clientId, the later one wins.
        Map<String, CartDiscount> cartDiscounts = new HashMap<>();
        for (CartDiscount discount : discounts) {
            cartDiscounts.put(discount.clientId, discount);
        }
        for (PercentDiscountUsage usage : percentDiscountUsageList) {
            CartDiscount discount = cartDiscounts.get(usage.cartDiscountId);
            // Skips a usage that is inactive, one whose discount is not on the cart, and one whose
            // discountId the menu's discountMap no longer has.
            if (!usage.isActive || discount == null || !stagingMenuData.discountMap.containsKey(discount.discountId)) {
                continue;
            }
            for (CartItem item : stagingItems) {
                // An item that already names the discount is left alone even when its usage is
                // inactive, so a discount switched off on one item stays off.
                if (!usesDiscount(item, usage.cartDiscountId)) {
                    PercentDiscountUsage itemUsage = new PercentDiscountUsage();
                    itemUsage.cartDiscountId = usage.cartDiscountId;
                    itemUsage.isActive = true;
                    item.percentageDiscountUsages.add(itemUsage);
                }
            }
        }
    }

    private static boolean usesDiscount(CartItem item, String cartDiscountId) {
        for (PercentDiscountUsage usage : item.percentageDiscountUsages) {
            // Matches on id alone, ignoring isActive. Each usage's cartDiscountId must be non-null
            // here.
            if (usage.cartDiscountId.equals(cartDiscountId)) {
                return true;
            }
        }
        return false;
    }

    /** The stored part differs from what was last stored or loaded. */
    public boolean hasRevertableChanges() {
        // Uses super.getSignature, so staged items and fees do not count; only the stored part is
        // compared with the baseline.
        return !super.getSignature().equals(revertableSignature);
    }

    /** Items or fees are staged. */
    public boolean hasUnsavedChanges() {
        // Staged member, table, note and guest count are not counted here; hasPendingChanges
        // covers those.
        return !stagingItems.isEmpty() || !stagingExtraFees.isEmpty();
    }

    /** The note, guest count, member or table is changed. */
    public boolean hasPendingChanges() {
        // stagingTable is not tested. A table change alone therefore leaves both checks false and
        // getSignature unchanged, unless dirty is also set.
        return dirty || newNote != null || !StringUtils.isEmpty(newCustomerCount) || stagingMember != null;
    }
}
