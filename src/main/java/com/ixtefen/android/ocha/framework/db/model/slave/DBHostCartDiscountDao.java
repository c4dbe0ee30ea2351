/*
 * Stores host cart discounts in DBHOST_CART_DISCOUNT and reuses HostCartChildDao's shared binding
 * and reading; only the table name, the cart column and the entity type differ.
 */
package com.ixtefen.android.ocha.framework.db.model.slave;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import session.DaoSession;

/**
 * DAO for table "DBHOST_CART_DISCOUNT".
 */
public class DBHostCartDiscountDao extends HostCartChildDao<DBHostCartDiscount> {

    public static final String TABLENAME = "DBHOST_CART_DISCOUNT";

    /**
     * Properties of entity DBHostCartDiscount.
     */
    public static class Properties {
        public final static Property clientId = new Property(0, String.class, "clientId", true, "CLIENT_ID");
        /**
         * The property name cartClientId matches HostCartChild's field, while the column is
         * CART_ID; that column must equal the name passed to createTable below.
         */
        public final static Property cartId = new Property(1, String.class, "cartClientId", false, "CART_ID");
        public final static Property enabled = new Property(2, boolean.class, "enabled", false, "ENABLED");
        public final static Property data = new Property(3, String.class, "data", false, "DATA");
    }

    public DBHostCartDiscountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Also builds the index IDX_DBHOST_CART_DISCOUNT_CART_ID on the cart column.
        createTable(db, ifNotExists, TABLENAME, "CART_ID");
    }

    @Override
    DBHostCartDiscount newEntity() {
        return new DBHostCartDiscount();
    }
}
