/*
 * Plain row object. Its child getters each run a new query through daoSession, matching child rows
 * by this cart's clientId. daoSession stays null until the row is attached, so the getters only
 * work on rows read or attached through a session.
 */
package com.ixtefen.android.ocha.framework.db.model.slave;

import java.util.List;

import session.DaoSession;

/**
 * A cart the host keeps, as this slave device mirrors it: the columns it is looked up and synced
 * by, the rest of its header as JSON (cartData). Its items, discounts, extra fees and member are
 * rows of their own tables, read through the session the DAO attached the row to.
 * One row of DBHostCartDao's table.
 */
public class DBHostCart {
    public String clientId;
    public long hostId;
    public long serverId;
    public boolean enabled;
    public long addTime;
    public long updTime;
    public int printingCount;
    public String clientData;
    /** Whether an update from the server may change enabled. */
    public boolean canUpdateEnabled;
    public String cartData;
    DaoSession daoSession;

    public boolean isEnabled() {
        return enabled;
    }

    public List<DBHostCartItem> getCartItems() {
        // Each call queries again and nothing is cached, so repeated calls see later changes and
        // each one costs a query.
        return daoSession.queryBuilder(DBHostCartItem.class)
                .where(DBHostCartItemDao.Properties.cartClientId.eq(clientId)).list();
    }

    public List<DBHostCartDiscount> getCartDiscounts() {
        return daoSession.queryBuilder(DBHostCartDiscount.class)
                .where(DBHostCartDiscountDao.Properties.cartId.eq(clientId)).list();
    }

    public List<DBHostCartExtraFee> getCartExtraFees() {
        return daoSession.queryBuilder(DBHostCartExtraFee.class)
                .where(DBHostCartExtraFeeDao.Properties.cartCid.eq(clientId)).list();
    }

    public DBHostCartMember getMember() {
        // limit(1) followed by unique returns the first matching member, or null when there is
        // none.
        return daoSession.queryBuilder(DBHostCartMember.class)
                .where(DBHostCartMemberDao.Properties.cartCid.eq(clientId)).limit(1).unique();
    }
}
