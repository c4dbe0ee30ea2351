/*
 * greenDAO access object mapping DBCart to the DBCART table, keyed by the string clientId.
 * Properties fixes each column's ordinal and name. bindValues writes the columns at indexes 1 to 5
 * in that order, and readEntity reads them back from offset to offset plus 4, so Properties,
 * createTable, bindValues and readEntity must change together. Because the key is the client id
 * rather than a row id, updateKeyAfterInsert returns it unchanged.
 */
package com.ixtefen.android.ocha.framework.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import cartdb.DBCart;
import session.DaoSession;

/**
 * DAO for table "DBCART".
 */
public class DBCartDao extends AbstractDao<DBCart, String> {

    public static final String TABLENAME = "DBCART";

    /**
     * Properties of entity DBCart.
     */
    public static class Properties {
        /**
         * Each ordinal is the bind index minus one and the cursor position relative to offset.
         */
        public final static Property clientId = new Property(0, String.class, "clientId", true, "CLIENT_ID");
        public final static Property serverId = new Property(1, long.class, "serverId", false, "SERVER_ID");
        public final static Property dirty = new Property(2, boolean.class, "dirty", false, "DIRTY");
        public final static Property printingCount = new Property(3, int.class, "printingCount", false, "PRINTING_COUNT");
        public final static Property cartData = new Property(4, String.class, "cartData", false, "CART_DATA");
    }

    public DBCartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, schema setup can run again without failing on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBCART\" (" +
                "\"CLIENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: clientId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverId
                "\"DIRTY\" INTEGER NOT NULL ," + // 2: dirty
                "\"PRINTING_COUNT\" INTEGER NOT NULL ," + // 3: printingCount
                "\"CART_DATA\" TEXT);"); // 4: cartData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCART\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBCart entity) {
        // Clearing first means an unbound column, such as a null clientId or cartData, stays NULL
        // instead of keeping an earlier row's value.
        stmt.clearBindings();
        // A null clientId binds nothing, and the NOT NULL primary key then rejects the insert.
        if (entity.clientId != null) {
            stmt.bindString(1, entity.clientId);
        }
        stmt.bindLong(2, entity.serverId);
        // SQLite has no boolean type, so dirty is stored as 1 or 0.
        stmt.bindLong(3, entity.dirty ? 1L : 0L);
        stmt.bindLong(4, entity.printingCount);
        if (entity.cartData != null) {
            stmt.bindString(5, entity.cartData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBCart entity) {
        // Wraps the Android statement so that both bind paths share one implementation.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the column at offset, which is CLIENT_ID.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DBCart readEntity(Cursor cursor, int offset) {
        DBCart entity = new DBCart();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBCart entity, int offset) {
        entity.clientId = cursor.isNull(offset) ? null : cursor.getString(offset);
        // The primitive columns are read without a null check, since the schema declares them NOT
        // NULL.
        entity.serverId = cursor.getLong(offset + 1);
        // Any non-zero stored value reads back as true.
        entity.dirty = cursor.getShort(offset + 2) != 0;
        entity.printingCount = cursor.getInt(offset + 3);
        entity.cartData = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    protected final String updateKeyAfterInsert(DBCart entity, long rowId) {
        // rowId is not used, because rows are keyed by clientId.
        return entity.clientId;
    }

    @Override
    public String getKey(DBCart entity) {
        // Returns null for a null entity, whereas hasKey requires a non-null entity.
        return entity != null ? entity.clientId : null;
    }

    @Override
    public boolean hasKey(DBCart entity) {
        return entity.clientId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
