/*
 * Holds all greenDAO mapping for the cart child tables, so each subclass only names its table, its
 * cart column and its entity. Column positions 0 to 3 in createTable, bind indexes 1 to 4 and the
 * cursor offsets must stay aligned with every subclass's Properties.
 */
package com.ixtefen.android.ocha.framework.db.model.slave;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import session.DaoSession;

/**
 * The DAO of a host cart's child table: columns CLIENT_ID (the key), the cart's id (indexed),
 * ENABLED and DATA.
 */
public abstract class HostCartChildDao<E extends HostCartChild> extends AbstractDao<E, String> {

    HostCartChildDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Lets readEntity build the right subclass, since E cannot be instantiated from the generic
     * type.
     */
    abstract E newEntity();

    /**
     * Only the cart column's name varies; e.g. the table DBHOST_CART_ITEM with CART_CLIENT_ID
     * gives the index IDX_DBHOST_CART_ITEM_CART_CLIENT_ID.
     */
    static void createTable(Database db, boolean ifNotExists, String table, String cartColumn) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + table + "\" (" +
                "\"CLIENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: clientId
                "\"" + cartColumn + "\" TEXT," + // 1: cartClientId
                "\"ENABLED\" INTEGER NOT NULL ," + // 2: enabled
                "\"DATA\" TEXT);"); // 3: data
        // The same IF NOT EXISTS guard keeps a repeat call from failing on the index once it
        // exists.
        db.execSQL("CREATE INDEX " + constraint + "IDX_" + table + "_" + cartColumn + " ON \"" + table + "\" (\"" + cartColumn + "\" ASC);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, E entity) {
        // Clearing first turns each skipped null into SQL NULL, rather than a value left from the
        // previous row.
        stmt.clearBindings();
        if (entity.clientId != null) {
            stmt.bindString(1, entity.clientId);
        }
        // The cart id may be NULL, since its column has no NOT NULL.
        if (entity.cartClientId != null) {
            stmt.bindString(2, entity.cartClientId);
        }
        stmt.bindLong(3, entity.enabled ? 1L : 0L);
        if (entity.data != null) {
            stmt.bindString(4, entity.data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, E entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public E readEntity(Cursor cursor, int offset) {
        E entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, E entity, int offset) {
        entity.clientId = cursor.isNull(offset) ? null : cursor.getString(offset);
        entity.cartClientId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // enabled is true for any nonzero stored value.
        entity.enabled = cursor.getShort(offset + 2) != 0;
        entity.data = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    protected final void attachEntity(E entity) {
        super.attachEntity(entity);
        entity.daoSession = (DaoSession) session;
    }

    @Override
    protected final String updateKeyAfterInsert(E entity, long rowId) {
        // The caller's clientId is the key, so the SQLite row id is discarded.
        return entity.clientId;
    }

    @Override
    public String getKey(E entity) {
        return entity != null ? entity.clientId : null;
    }

    @Override
    public boolean hasKey(E entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.clientId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
