/*
 * Holds one price chosen for a host cart item, as a plain bean with no logic. Fields are set
 * either all at once through the long constructor or one by one through setters, and are read back
 * through getters. The price links to its item only by cartItemId, which
 * DBHostCartItem.getCartItemPrice matches against the item's clientId.
 */
package com.ixtefen.android.ocha.framework.db.model.slave;

/**
 * The price chosen for a cart item of a host cart.
 * One row of DBHostCartItemPriceDao's table.
 */
public class DBHostCartItemPrice {
    private String clientId;
    private long hostId;
    private long serverId;
    /**
     * Must equal the owning item's clientId for getCartItemPrice to find this row.
     */
    private String cartItemId;
    private String itemPriceId;
    private String name;
    /**
     * Kept as text, so this class never rounds or parses it.
     */
    private String price;
    private String clientData;
    private boolean enabled;
    /**
     * updateTime and addTime are raw longs, and nothing here relates one to the other.
     */
    private long updateTime;
    private long addTime;
    private long uid;
    private long deviceId;
    /**
     * A plain flag; nothing here sets it except the constructor and setDirty.
     */
    private boolean dirty;

    /**
     * Leaves every field at its default: strings null, numbers 0 and flags false, ready for the
     * setters.
     */
    public DBHostCartItemPrice() {
    }

    /**
     * Arguments follow field order with no checks; the adjacent Strings cartItemId, itemPriceId,
     * name and price are easy to swap unnoticed, so pass them exactly in this order.
     */
    public DBHostCartItemPrice(String clientId, long hostId, long serverId, String cartItemId, String itemPriceId, String name, String price, String clientData, boolean enabled, long updateTime, long addTime, long uid, long deviceId, boolean dirty) {
        this.clientId = clientId;
        this.hostId = hostId;
        this.serverId = serverId;
        this.cartItemId = cartItemId;
        this.itemPriceId = itemPriceId;
        this.name = name;
        this.price = price;
        this.clientData = clientData;
        this.enabled = enabled;
        this.updateTime = updateTime;
        this.addTime = addTime;
        this.uid = uid;
        this.deviceId = deviceId;
        this.dirty = dirty;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public long getHostId() {
        return hostId;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public String getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public String getItemPriceId() {
        return itemPriceId;
    }

    public void setItemPriceId(String itemPriceId) {
        this.itemPriceId = itemPriceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getClientData() {
        return clientData;
    }

    public void setClientData(String clientData) {
        this.clientData = clientData;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
