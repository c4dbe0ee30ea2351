/*
 * Holds an order received from the host device as a plain bean of twenty fields. No parsing,
 * validation or arithmetic happens in this class, and every getter returns exactly what was set.
 * The order refers to its host cart by the string cartCid. Fields are filled either by the long
 * constructor or through setters.
 */
package com.ixtefen.android.ocha.framework.db.model.slave;

/**
 * An order as the host device sent it: Order's fields, with money as text and the pack and
 * tax invoice as JSON.
 * One row of DBHostOrderDao's table.
 */
public class DBHostOrder {
    /**
     * clientId is a string, unlike the numeric hostId and serverId beside it.
     */
    private String clientId;
    private long hostId;
    private long serverId;
    private String clientData;
    private boolean enabled;
    private long updateTime;
    private long addTime;
    private boolean dirty;
    /**
     * status, appType and provider are stored as given; this class attaches no meaning or range to
     * their values.
     */
    private int status;
    private long uid;
    private long deviceId;
    private String cashierName;
    /**
     * Both money fields are text, so callers must parse them before comparing; e.g. moneyRounding
     * + moneyPayable would join the two strings, not add the amounts.
     */
    private String moneyRounding;
    private String moneyPayable;
    /**
     * clientTime is independent of updateTime and addTime.
     */
    private long clientTime;
    /**
     * Links the order to a cart by string id; nothing here checks that the cart exists.
     */
    private String cartCid;
    /**
     * Held as raw strings; an empty or malformed value is not detected here.
     */
    private String orderPack;
    private String taxInvoice;
    private int appType;
    private int provider;

    /**
     * Strings start null, numbers 0 and flags false.
     */
    public DBHostOrder() {
    }

    /**
     * Takes all twenty values in field order without checks. cashierName, moneyRounding and
     * moneyPayable are three adjacent Strings, as are cartCid, orderPack and taxInvoice, so
     * swapping two of them compiles and stores them in the wrong fields.
     */
    public DBHostOrder(String clientId, long hostId, long serverId, String clientData, boolean enabled, long updateTime, long addTime, boolean dirty, int status, long uid, long deviceId, String cashierName, String moneyRounding, String moneyPayable, long clientTime, String cartCid, String orderPack, String taxInvoice, int appType, int provider) {
        this.clientId = clientId;
        this.hostId = hostId;
        this.serverId = serverId;
        this.clientData = clientData;
        this.enabled = enabled;
        this.updateTime = updateTime;
        this.addTime = addTime;
        this.dirty = dirty;
        this.status = status;
        this.uid = uid;
        this.deviceId = deviceId;
        this.cashierName = cashierName;
        this.moneyRounding = moneyRounding;
        this.moneyPayable = moneyPayable;
        this.clientTime = clientTime;
        this.cartCid = cartCid;
        this.orderPack = orderPack;
        this.taxInvoice = taxInvoice;
        this.appType = appType;
        this.provider = provider;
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

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public String getMoneyRounding() {
        return moneyRounding;
    }

    public void setMoneyRounding(String moneyRounding) {
        this.moneyRounding = moneyRounding;
    }

    public String getMoneyPayable() {
        return moneyPayable;
    }

    public void setMoneyPayable(String moneyPayable) {
        this.moneyPayable = moneyPayable;
    }

    public long getClientTime() {
        return clientTime;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public String getCartCid() {
        return cartCid;
    }

    public void setCartCid(String cartCid) {
        this.cartCid = cartCid;
    }

    public String getOrderPack() {
        return orderPack;
    }

    public void setOrderPack(String orderPack) {
        this.orderPack = orderPack;
    }

    public String getTaxInvoice() {
        return taxInvoice;
    }

    public void setTaxInvoice(String taxInvoice) {
        this.taxInvoice = taxInvoice;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }
}
