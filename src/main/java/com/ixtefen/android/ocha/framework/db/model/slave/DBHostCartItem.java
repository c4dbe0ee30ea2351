/*
 * An item row that can load its price through the session its DAO attaches.
 */
package com.ixtefen.android.ocha.framework.db.model.slave;

/**
 * An item of a host cart; its price is a row of DBHostCartItemPriceDao's table.
 * One row of DBHostCartItemDao's table.
 */
public class DBHostCartItem extends HostCartChild {

    public DBHostCartItemPrice getCartItemPrice() {
        // limit(1) keeps unique() from failing when several rows match; the result is null if none
        // match.
        return daoSession.queryBuilder(DBHostCartItemPrice.class)
                .where(DBHostCartItemPriceDao.Properties.cartItemId.eq(clientId)).limit(1).unique();
    }
}
