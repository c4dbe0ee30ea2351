/*
 * A mutable cart model with public fields and list defaults that start empty. The copy constructor
 * runs copyFrom, which takes the identity fields through updateFrom and copies the rest itself.
 * getSignature turns the content fields into one JSON string with the shared Gson, so two carts
 * can be compared by content alone, as revertableSignature is.
 */
package com.ixtefen.android.ocha.domain.interactor.cart.model;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import member.Membership;

/**
 * A stored cart: its header, its items, discounts and extra fees, its member and tables.
 */
public class Cart {
    /**
     * Package-visible and shared by every cart; getSignature uses it.
     */
    static final Gson GSON = new Gson();

    public String clientId;
    public long serverId;
    public long hostId;
    public long addTime;
    public long updTime;
    /**
     * A new cart starts enabled.
     */
    public boolean enabled = true;
    public int printingCount;
    public String qrCodeUrl;
    public String clientData;
    public List<CartItem> items = new ArrayList<>();
    public List<CartDiscount> discounts = new ArrayList<>();
    public List<CartExtraFee> extraFees = new ArrayList<>();
    public Membership member;
    public List<Table> tables = new ArrayList<>();
    public ExtraData extraData;
    /**
     * Starts at zero, not null.
     */
    public BigDecimal totalPrice = BigDecimal.ZERO;
    public int dineType;
    public int provider;
    /** In seconds. */
    public long clientTime;
    public int tableNumber;
    public int customerCount;
    public String name;
    public String note;
    /** The signature the cart had when it was last stored or loaded: what a revert returns to. */
    public String revertableSignature;
    public List<PercentDiscountUsage> percentDiscountUsageList = new ArrayList<>();
    public List<PercentDiscountUsage> priceDiscountUsageList = new ArrayList<>();
    public String orderInfo;
    public int orderSource;
    private int status;
    private int queueNumber;

    public Cart() {
    }

    public Cart(Cart cart) {
        // Adding an item to either cart leaves the other alone, while editing a shared item shows
        // in both.
        copyFrom(cart);
    }

    /** Takes every field of cart; the lists are copied, their elements shared. */
    protected void copyFrom(Cart cart) {
        clientId = cart.clientId;
        // updateFrom sets the six identity fields, so a field added there is copied here too.
        updateFrom(cart);
        printingCount = cart.printingCount;
        qrCodeUrl = cart.qrCodeUrl;
        items = copy(cart.items);
        discounts = copy(cart.discounts);
        extraFees = copy(cart.extraFees);
        // The member object itself is shared, not copied.
        member = cart.member;
        tables = copy(cart.tables);
        // extraData gets a new instance, or stays null.
        extraData = cart.extraData == null ? null : new ExtraData(cart.extraData);
        totalPrice = cart.totalPrice;
        dineType = cart.dineType;
        provider = cart.provider;
        clientTime = cart.clientTime;
        tableNumber = cart.tableNumber;
        customerCount = cart.customerCount;
        name = cart.name;
        note = cart.note;
        revertableSignature = cart.revertableSignature;
        percentDiscountUsageList = copy(cart.percentDiscountUsageList);
        priceDiscountUsageList = copy(cart.priceDiscountUsageList);
        orderInfo = cart.orderInfo;
        orderSource = cart.orderSource;
        status = cart.status;
        queueNumber = cart.queueNumber;
    }

    /**
     * A null list stays null rather than becoming empty.
     */
    static <T> List<T> copy(List<T> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    /** Takes the stored identity of cart (server and host ids, times, enabled, client data). */
    public void updateFrom(Cart cart) {
        // clientId is left as it is, so a cart keeps its own client id while taking another cart's
        // stored identity.
        serverId = cart.serverId;
        hostId = cart.hostId;
        addTime = cart.addTime;
        updTime = cart.updTime;
        enabled = cart.enabled;
        clientData = cart.clientData;
    }

    /** The cart's content (header, member, tables, items, discounts, fees) as one string. */
    public String getSignature() {
        // Only the fields listed, in this order, make up the signature. Ids, times, printing
        // count, total, QR URL and queue number are left out, so two carts that differ only in
        // serverId give the same string.
        return GSON.toJson(new Object[]{enabled, note, customerCount, tableNumber, dineType, name, member,
                tables, items, discounts, extraFees, percentDiscountUsageList, priceDiscountUsageList});
    }

    public boolean hasTable() {
        // A null list and an empty list both count as no table.
        return tables != null && !tables.isEmpty();
    }

    public Table getTable() {
        // Only the first table is returned, or null when there is none.
        return hasTable() ? tables.get(0) : null;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQueueNumber() {
        return queueNumber;
    }

    public void setQueueNumber(int queueNumber) {
        this.queueNumber = queueNumber;
    }

    public void setItems(List<CartItem> items) {
        // The given list itself is kept, so later changes to it show in the cart.
        this.items = items;
    }

    public void setDiscounts(List<CartDiscount> discounts) {
        this.discounts = discounts;
    }

    public void setExtraFees(List<CartExtraFee> extraFees) {
        this.extraFees = extraFees;
    }

    public void setMember(Membership member) {
        this.member = member;
    }

    public void setTables(List<Table> tables) {
        this.tables = tables;
    }

    /** Data the cart carries for other parties. */
    public static class ExtraData {
        public ExtraData() {
        }

        /**
         * ExtraData has no fields, so this gives a new empty instance.
         */
        public ExtraData(ExtraData extraData) {
        }
    }
}
