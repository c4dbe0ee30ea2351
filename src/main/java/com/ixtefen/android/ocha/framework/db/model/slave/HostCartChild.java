/*
 * Shared fields of item, discount and fee rows, bound and read by HostCartChildDao; its
 * attachEntity sets the package-private daoSession.
 */
package com.ixtefen.android.ocha.framework.db.model.slave;

import session.DaoSession;

/**
 * A row of a host cart's child table (items, discounts, extra fees): the child's id, its cart's
 * id and enabled flag in columns, the child itself as JSON (data).
 */
public abstract class HostCartChild {
    public String clientId;
    public String cartClientId;
    public boolean enabled;
    public String data;
    DaoSession daoSession;
}
