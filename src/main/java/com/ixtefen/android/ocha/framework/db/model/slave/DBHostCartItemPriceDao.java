/*
 * Maps rows of the DBHOST_CART_ITEM_PRICE table to DBHostCartItemPrice objects for greenDAO, keyed
 * by the string clientId. createTable builds the 14-column table and two lookup indexes.
 * bindValues writes an entity's fields into a prepared statement by parameter position, and
 * readKey and both readEntity overloads read them back from a cursor starting at a caller-given
 * offset. All of these share one column order, fixed by the Properties ordinals: ordinal n is
 * cursor column offset + n and statement parameter n + 1. Booleans are stored as INTEGER 0 or 1,
 * and nullable string columns map to null in both directions.
 */
package com.ixtefen.android.ocha.framework.db.model.slave;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import session.DaoSession;

import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartItemPrice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "DBHOST_CART_ITEM_PRICE".
*/
public class DBHostCartItemPriceDao extends AbstractDao<DBHostCartItemPrice, String> {

    /**
     * The SQL in createTable and dropTable spells this name out literally, so changing the
     * constant alone does not rename the table those statements touch.
     */
    public static final String TABLENAME = "DBHOST_CART_ITEM_PRICE";

    /**
     * Properties of entity DBHostCartItemPrice.
    */
    public static class Properties {
        /**
         * The leading number of each entry equals the column's position in createTable and its
         * cursor offset in readEntity. The true flag sits only on clientId, which is the PRIMARY KEY
         * column.
         */
        public final static Property clientId = new Property(0, String.class, "clientId", true, "CLIENT_ID");
        /**
         * Primitive-typed properties such as this one map to INTEGER NOT NULL columns. String
         * properties map to nullable TEXT columns, except the key clientId.
         */
        public final static Property hostId = new Property(1, long.class, "hostId", false, "HOST_ID");
        public final static Property serverId = new Property(2, long.class, "serverId", false, "SERVER_ID");
        public final static Property cartItemId = new Property(3, String.class, "cartItemId", false, "CART_ITEM_ID");
        public final static Property itemPriceId = new Property(4, String.class, "itemPriceId", false, "ITEM_PRICE_ID");
        public final static Property name = new Property(5, String.class, "name", false, "NAME");
        public final static Property price = new Property(6, String.class, "price", false, "PRICE");
        public final static Property clientData = new Property(7, String.class, "clientData", false, "CLIENT_DATA");
        /**
         * A boolean property kept in an INTEGER column: bindValues writes 1 or 0, and readEntity
         * turns any nonzero value back into true.
         */
        public final static Property enabled = new Property(8, boolean.class, "enabled", false, "ENABLED");
        public final static Property updateTime = new Property(9, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property addTime = new Property(10, long.class, "addTime", false, "ADD_TIME");
        public final static Property uid = new Property(11, long.class, "uid", false, "UID");
        public final static Property deviceId = new Property(12, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property dirty = new Property(13, boolean.class, "dirty", false, "DIRTY");
    }


    /**
     * Both arguments go straight to AbstractDao, which calls the binding and reading hooks below
     * whenever it inserts, updates or loads rows.
     */
    public DBHostCartItemPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to both index statements. With ifNotExists
        // true, a repeated call changes nothing; with false, execSQL fails if the table or an
        // index already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBHOST_CART_ITEM_PRICE\" (" +
                "\"CLIENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: clientId
                "\"HOST_ID\" INTEGER NOT NULL ," + // 1: hostId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 2: serverId
                "\"CART_ITEM_ID\" TEXT," + // 3: cartItemId
                "\"ITEM_PRICE_ID\" TEXT," + // 4: itemPriceId
                "\"NAME\" TEXT," + // 5: name
                "\"PRICE\" TEXT," + // 6: price
                "\"CLIENT_DATA\" TEXT," + // 7: clientData
                "\"ENABLED\" INTEGER NOT NULL ," + // 8: enabled
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 9: updateTime
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 10: addTime
                "\"UID\" INTEGER NOT NULL ," + // 11: uid
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 12: deviceId
                "\"DIRTY\" INTEGER NOT NULL );"); // 13: dirty
        // The indexes on CART_ITEM_ID and ITEM_PRICE_ID serve queries that filter on those
        // columns. They must run after CREATE TABLE because they name the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBHOST_CART_ITEM_PRICE_CART_ITEM_ID" +
                " ON \"DBHOST_CART_ITEM_PRICE\"" +
                " (\"CART_ITEM_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBHOST_CART_ITEM_PRICE_ITEM_PRICE_ID" +
                " ON \"DBHOST_CART_ITEM_PRICE\"" +
                " (\"ITEM_PRICE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes both indexes created with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBHOST_CART_ITEM_PRICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBHostCartItemPrice entity) {
        // AbstractDao reuses its prepared statements across entities, and a null string field
        // leaves its parameter unbound. Clearing first makes such a parameter NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        String clientId = entity.getClientId();
        // A null clientId leaves parameter 1 NULL, which the TEXT PRIMARY KEY NOT NULL column
        // rejects on insert.
        if (clientId != null) {
            stmt.bindString(1, clientId);
        }
        // The parameter index is the property ordinal plus one. For example, hostId has ordinal 1
        // and binds at 2, and price has ordinal 6 and binds at 7.
        stmt.bindLong(2, entity.getHostId());
        stmt.bindLong(3, entity.getServerId());
 
        String cartItemId = entity.getCartItemId();
        if (cartItemId != null) {
            stmt.bindString(4, cartItemId);
        }
 
        String itemPriceId = entity.getItemPriceId();
        if (itemPriceId != null) {
            stmt.bindString(5, itemPriceId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        // price is kept as TEXT, so whatever string the entity holds is stored as it is, with no
        // numeric parsing or rounding here.
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(7, price);
        }
 
        String clientData = entity.getClientData();
        if (clientData != null) {
            stmt.bindString(8, clientData);
        }
        // The boolean is widened to 1L or 0L because SQLite has no boolean type.
        stmt.bindLong(9, entity.isEnabled() ? 1L: 0L);
        stmt.bindLong(10, entity.getUpdateTime());
        stmt.bindLong(11, entity.getAddTime());
        stmt.bindLong(12, entity.getUid());
        stmt.bindLong(13, entity.getDeviceId());
        stmt.bindLong(14, entity.isDirty() ? 1L: 0L);
    }

    /**
     * Binds the same values at the same positions as the SQLiteStatement overload above, so the two
     * must be changed together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBHostCartItemPrice entity) {
        stmt.clearBindings();
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(1, clientId);
        }
        stmt.bindLong(2, entity.getHostId());
        stmt.bindLong(3, entity.getServerId());
 
        String cartItemId = entity.getCartItemId();
        if (cartItemId != null) {
            stmt.bindString(4, cartItemId);
        }
 
        String itemPriceId = entity.getItemPriceId();
        if (itemPriceId != null) {
            stmt.bindString(5, itemPriceId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(7, price);
        }
 
        String clientData = entity.getClientData();
        if (clientData != null) {
            stmt.bindString(8, clientData);
        }
        stmt.bindLong(9, entity.isEnabled() ? 1L: 0L);
        stmt.bindLong(10, entity.getUpdateTime());
        stmt.bindLong(11, entity.getAddTime());
        stmt.bindLong(12, entity.getUid());
        stmt.bindLong(13, entity.getDeviceId());
        stmt.bindLong(14, entity.isDirty() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column. Example: with offset 3, clientId comes from cursor column 3
        // and price would come from column 9. A NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DBHostCartItemPrice readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must match
        // the column order. Primitive columns are read without null checks because createTable
        // declares them NOT NULL.
        DBHostCartItemPrice entity = new DBHostCartItemPrice(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // clientId
            cursor.getLong(offset + 1), // hostId
            cursor.getLong(offset + 2), // serverId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cartItemId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemPriceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // price
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // clientData
            cursor.getShort(offset + 8) != 0, // enabled
            cursor.getLong(offset + 9), // updateTime
            cursor.getLong(offset + 10), // addTime
            cursor.getLong(offset + 11), // uid
            cursor.getLong(offset + 12), // deviceId
            cursor.getShort(offset + 13) != 0 // dirty
        );
        return entity;
    }
    
    @Override
    protected final String updateKeyAfterInsert(DBHostCartItemPrice entity, long rowId) {
        // The key is the caller-supplied clientId, not the SQLite rowid, so rowId is ignored and
        // the existing key is returned unchanged.
        return entity.getClientId();
    }
    
    @Override
    public String getKey(DBHostCartItemPrice entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getClientId();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities have setters, so an existing object can
        // be refilled through the readEntity overload that takes an entity.
        return true;
    }
    
    @Override
    public void readEntity(Cursor cursor, DBHostCartItemPrice entity, int offset) {
        // Overwrites every field of the given object from the row, using the same offsets as the
        // constructing overload. Any change to one overload must be mirrored in the other.
        entity.setClientId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHostId(cursor.getLong(offset + 1));
        entity.setServerId(cursor.getLong(offset + 2));
        entity.setCartItemId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemPriceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClientData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEnabled(cursor.getShort(offset + 8) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 9));
        entity.setAddTime(cursor.getLong(offset + 10));
        entity.setUid(cursor.getLong(offset + 11));
        entity.setDeviceId(cursor.getLong(offset + 12));
        entity.setDirty(cursor.getShort(offset + 13) != 0);
    }

    @Override
    public boolean hasKey(DBHostCartItemPrice entity) {
        // True only when clientId is set. Unlike getKey, this dereferences the entity, so the
        // caller must not pass null.
        return entity.getClientId() != null;
    }
}
