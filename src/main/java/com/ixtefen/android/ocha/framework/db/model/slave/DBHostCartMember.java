/*
 * Holds the member of a host cart as a plain bean. The long constructor sets all fifteen fields at
 * once, or the no-arg constructor leaves defaults for the setters to fill. The member points to
 * its cart through the string cartCid, while memberId is a number; nothing here checks that either
 * one refers to an existing row.
 */
package com.ixtefen.android.ocha.framework.db.model.slave;

/**
 * The member attached to a host cart, with the points redeemed and their value.
 * One row of DBHostCartMemberDao's table.
 */
public class DBHostCartMember {
    private String clientId;
    private long hostId;
    private long serverId;
    private String clientData;
    private boolean enabled;
    private long updateTime;
    private long addTime;
    /**
     * dirty is only stored and returned here.
     */
    private boolean dirty;
    /**
     * clientTime is a separate long from updateTime and addTime; each setter overwrites only its
     * own field.
     */
    private long clientTime;
    private long uid;
    private long memberId;
    private String cartCid;
    private long deviceId;
    /**
     * Points are a whole count, but their value is text, so this class never computes one from the
     * other.
     */
    private long redeemPoints;
    private String redeemValue;

    /**
     * Strings start null, numbers 0 and flags false; e.g. getRedeemPoints() returns 0 until it is
     * set.
     */
    public DBHostCartMember() {
    }

    /**
     * Arguments map one to one onto fields in declaration order, with no checks; memberId,
     * deviceId and redeemPoints are longs placed among other longs, so a swapped pair still
     * compiles silently.
     */
    public DBHostCartMember(String clientId, long hostId, long serverId, String clientData, boolean enabled, long updateTime, long addTime, boolean dirty, long clientTime, long uid, long memberId, String cartCid, long deviceId, long redeemPoints, String redeemValue) {
        this.clientId = clientId;
        this.hostId = hostId;
        this.serverId = serverId;
        this.clientData = clientData;
        this.enabled = enabled;
        this.updateTime = updateTime;
        this.addTime = addTime;
        this.dirty = dirty;
        this.clientTime = clientTime;
        this.uid = uid;
        this.memberId = memberId;
        this.cartCid = cartCid;
        this.deviceId = deviceId;
        this.redeemPoints = redeemPoints;
        this.redeemValue = redeemValue;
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

    public long getClientTime() {
        return clientTime;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getCartCid() {
        return cartCid;
    }

    public void setCartCid(String cartCid) {
        this.cartCid = cartCid;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getRedeemPoints() {
        return redeemPoints;
    }

    public void setRedeemPoints(long redeemPoints) {
        this.redeemPoints = redeemPoints;
    }

    public String getRedeemValue() {
        return redeemValue;
    }

    public void setRedeemValue(String redeemValue) {
        this.redeemValue = redeemValue;
    }
}
