/*
 * Maps host cart rows between the SQLite table DBHOST_CART and DBHostCart objects through
 * greenDAO. Each column's ordinal in Properties is also its position in createTable, its bind
 * index minus one in bindValues and its cursor offset in readEntity, so all three must change
 * together. The string clientId is the primary key and comes from the caller, not from SQLite's
 * row id. Loaded and inserted rows get the DaoSession attached, so they can query other tables.
 */
package com.ixtefen.android.ocha.framework.db.model.slave;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import session.DaoSession;

/**
 * DAO for table "DBHOST_CART".
 */
public class DBHostCartDao extends AbstractDao<DBHostCart, String> {

    public static final String TABLENAME = "DBHOST_CART";

    /**
     * Properties of entity DBHostCart.
     */
    public static class Properties {
        /**
         * Adding a column needs ordinal 10 here plus matching lines in createTable, both
         * bindValues paths and readEntity.
         */
        public final static Property clientId = new Property(0, String.class, "clientId", true, "CLIENT_ID");
        public final static Property hostId = new Property(1, long.class, "hostId", false, "HOST_ID");
        public final static Property serverId = new Property(2, long.class, "serverId", false, "SERVER_ID");
        public final static Property enabled = new Property(3, boolean.class, "enabled", false, "ENABLED");
        public final static Property addTime = new Property(4, long.class, "addTime", false, "ADD_TIME");
        public final static Property updTime = new Property(5, long.class, "updTime", false, "UPD_TIME");
        public final static Property printingCount = new Property(6, int.class, "printingCount", false, "PRINTING_COUNT");
        public final static Property clientData = new Property(7, String.class, "clientData", false, "CLIENT_DATA");
        public final static Property canUpdateEnabled = new Property(8, boolean.class, "canUpdateEnabled", false, "CAN_UPDATE_ENABLED");
        public final static Property cartData = new Property(9, String.class, "cartData", false, "CART_DATA");
    }

    public DBHostCartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One flag serves both cases: false fails if the table already exists, and true makes a
        // repeat call a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBHOST_CART\" (" +
                "\"CLIENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: clientId
                "\"HOST_ID\" INTEGER NOT NULL ," + // 1: hostId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 2: serverId
                "\"ENABLED\" INTEGER NOT NULL ," + // 3: enabled
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 4: addTime
                "\"UPD_TIME\" INTEGER NOT NULL ," + // 5: updTime
                "\"PRINTING_COUNT\" INTEGER NOT NULL ," + // 6: printingCount
                "\"CLIENT_DATA\" TEXT," + // 7: clientData
                "\"CAN_UPDATE_ENABLED\" INTEGER NOT NULL ," + // 8: canUpdateEnabled
                "\"CART_DATA\" TEXT);"); // 9: cartData
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBHostCart entity) {
        // greenDAO reuses compiled statements, so clearing first makes every skipped null field
        // bind as SQL NULL instead of the previous row's value; e.g. a null clientData leaves
        // parameter 8 NULL.
        stmt.clearBindings();
        // A null clientId is left unbound, so the NOT NULL primary key makes SQLite reject the
        // insert; callers must set it first.
        if (entity.clientId != null) {
            stmt.bindString(1, entity.clientId);
        }
        stmt.bindLong(2, entity.hostId);
        stmt.bindLong(3, entity.serverId);
        // Booleans are stored as 1 or 0, and readEntity reads any nonzero value back as true.
        stmt.bindLong(4, entity.enabled ? 1L : 0L);
        stmt.bindLong(5, entity.addTime);
        stmt.bindLong(6, entity.updTime);
        stmt.bindLong(7, entity.printingCount);
        if (entity.clientData != null) {
            stmt.bindString(8, entity.clientData);
        }
        stmt.bindLong(9, entity.canUpdateEnabled ? 1L : 0L);
        if (entity.cartData != null) {
            stmt.bindString(10, entity.cartData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBHostCart entity) {
        // Wraps the platform statement so both paths share one set of bindings.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, read at offset.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DBHostCart readEntity(Cursor cursor, int offset) {
        DBHostCart entity = new DBHostCart();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBHostCart entity, int offset) {
        // offset is where this entity's columns start in the cursor; it is nonzero when they
        // follow another table's columns in a joined query.
        entity.clientId = cursor.isNull(offset) ? null : cursor.getString(offset);
        entity.hostId = cursor.getLong(offset + 1);
        entity.serverId = cursor.getLong(offset + 2);
        entity.enabled = cursor.getShort(offset + 3) != 0;
        entity.addTime = cursor.getLong(offset + 4);
        entity.updTime = cursor.getLong(offset + 5);
        entity.printingCount = cursor.getInt(offset + 6);
        entity.clientData = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.canUpdateEnabled = cursor.getShort(offset + 8) != 0;
        entity.cartData = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }

    /** Lets the row reach its children. */
    @Override
    protected final void attachEntity(DBHostCart entity) {
        super.attachEntity(entity);
        // session holds the DaoSession given to the constructor, so this cast holds.
        entity.daoSession = (DaoSession) session;
    }

    @Override
    protected final String updateKeyAfterInsert(DBHostCart entity, long rowId) {
        // The key is the caller's clientId, so SQLite's row id is ignored.
        return entity.clientId;
    }

    @Override
    public String getKey(DBHostCart entity) {
        return entity != null ? entity.clientId : null;
    }

    @Override
    public boolean hasKey(DBHostCart entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.clientId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets readEntity fill an existing instance in place, as refresh does.
        return true;
    }
}
