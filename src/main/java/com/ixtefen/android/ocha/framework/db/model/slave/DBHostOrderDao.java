/*
 * Maps rows of the DBHOST_ORDER table to DBHostOrder objects for greenDAO, keyed by the string
 * clientId. createTable builds the 20-column table with no secondary indexes. bindValues copies an
 * entity into statement parameters, and readKey and both readEntity overloads copy a cursor row
 * back out. One column order, given by the Properties ordinals, ties these together: ordinal n
 * lives at cursor column offset + n and at statement parameter n + 1. Booleans are stored as 0 or
 * 1, the int fields status, appType and provider are stored as INTEGER, and the seven non-key
 * string columns may be NULL.
 */
package com.ixtefen.android.ocha.framework.db.model.slave;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import session.DaoSession;

import com.ixtefen.android.ocha.framework.db.model.slave.DBHostOrder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "DBHOST_ORDER".
*/
public class DBHostOrderDao extends AbstractDao<DBHostOrder, String> {

    /**
     * The SQL below embeds this name as a literal instead of using the constant, so renaming means
     * editing each statement too.
     */
    public static final String TABLENAME = "DBHOST_ORDER";

    /**
     * Properties of entity DBHostOrder.
    */
    public static class Properties {
        /**
         * The sole property marked as primary key. It is a String, matching AbstractDao's String
         * key type for this class.
         */
        public final static Property clientId = new Property(0, String.class, "clientId", true, "CLIENT_ID");
        public final static Property hostId = new Property(1, long.class, "hostId", false, "HOST_ID");
        public final static Property serverId = new Property(2, long.class, "serverId", false, "SERVER_ID");
        public final static Property clientData = new Property(3, String.class, "clientData", false, "CLIENT_DATA");
        public final static Property enabled = new Property(4, boolean.class, "enabled", false, "ENABLED");
        public final static Property updateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property addTime = new Property(6, long.class, "addTime", false, "ADD_TIME");
        public final static Property dirty = new Property(7, boolean.class, "dirty", false, "DIRTY");
        /**
         * One of three int properties, with appType and provider. Each is stored as INTEGER NOT
         * NULL and read back with getInt rather than getLong.
         */
        public final static Property status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property uid = new Property(9, long.class, "uid", false, "UID");
        public final static Property deviceId = new Property(10, long.class, "deviceId", false, "DEVICE_ID");
        public final static Property cashierName = new Property(11, String.class, "cashierName", false, "CASHIER_NAME");
        public final static Property moneyRounding = new Property(12, String.class, "moneyRounding", false, "MONEY_ROUNDING");
        /**
         * Money amounts are held as text, so they are stored and returned as exact strings with no
         * numeric conversion in this class.
         */
        public final static Property moneyPayable = new Property(13, String.class, "moneyPayable", false, "MONEY_PAYABLE");
        public final static Property clientTime = new Property(14, long.class, "clientTime", false, "CLIENT_TIME");
        public final static Property cartCid = new Property(15, String.class, "cartCid", false, "CART_CID");
        public final static Property orderPack = new Property(16, String.class, "orderPack", false, "ORDER_PACK");
        public final static Property taxInvoice = new Property(17, String.class, "taxInvoice", false, "TAX_INVOICE");
        public final static Property appType = new Property(18, int.class, "appType", false, "APP_TYPE");
        public final static Property provider = new Property(19, int.class, "provider", false, "PROVIDER");
    }


    /**
     * The config and session go to AbstractDao, which calls the hooks below to insert, update and
     * load orders.
     */
    public DBHostOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Unlike the other tables in this package, only the table itself is created here. CART_CID
        // has no index, so filtering on it scans the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order in this statement must match the Properties ordinals. Appending a column at
        // the end keeps existing offsets, but inserting one in the middle shifts every later bind
        // and read.
        db.execSQL("CREATE TABLE " + constraint + "\"DBHOST_ORDER\" (" +
                "\"CLIENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: clientId
                "\"HOST_ID\" INTEGER NOT NULL ," + // 1: hostId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 2: serverId
                "\"CLIENT_DATA\" TEXT," + // 3: clientData
                "\"ENABLED\" INTEGER NOT NULL ," + // 4: enabled
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 5: updateTime
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 6: addTime
                "\"DIRTY\" INTEGER NOT NULL ," + // 7: dirty
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"UID\" INTEGER NOT NULL ," + // 9: uid
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 10: deviceId
                "\"CASHIER_NAME\" TEXT," + // 11: cashierName
                "\"MONEY_ROUNDING\" TEXT," + // 12: moneyRounding
                "\"MONEY_PAYABLE\" TEXT," + // 13: moneyPayable
                "\"CLIENT_TIME\" INTEGER NOT NULL ," + // 14: clientTime
                "\"CART_CID\" TEXT," + // 15: cartCid
                "\"ORDER_PACK\" TEXT," + // 16: orderPack
                "\"TAX_INVOICE\" TEXT," + // 17: taxInvoice
                "\"APP_TYPE\" INTEGER NOT NULL ," + // 18: appType
                "\"PROVIDER\" INTEGER NOT NULL );"); // 19: provider
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBHOST_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBHostOrder entity) {
        // Statements are reused between entities, and null strings are not bound. Clearing first
        // turns those skipped parameters into NULL rather than leftovers from the last bind.
        stmt.clearBindings();
 
        String clientId = entity.getClientId();
        // A null clientId leaves parameter 1 NULL, which the TEXT PRIMARY KEY NOT NULL column
        // rejects.
        if (clientId != null) {
            stmt.bindString(1, clientId);
        }
        stmt.bindLong(2, entity.getHostId());
        stmt.bindLong(3, entity.getServerId());
 
        String clientData = entity.getClientData();
        if (clientData != null) {
            stmt.bindString(4, clientData);
        }
        // enabled and dirty become 1L or 0L, since SQLite has no boolean type.
        stmt.bindLong(5, entity.isEnabled() ? 1L: 0L);
        stmt.bindLong(6, entity.getUpdateTime());
        stmt.bindLong(7, entity.getAddTime());
        stmt.bindLong(8, entity.isDirty() ? 1L: 0L);
        // status is an int widened to long. readEntity reads it back with getInt, so every int value
        // round-trips.
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getUid());
        stmt.bindLong(11, entity.getDeviceId());
 
        // cashierName, moneyRounding and moneyPayable take parameters 12 to 14, each its ordinal
        // plus one. A null value leaves that parameter NULL.
        String cashierName = entity.getCashierName();
        if (cashierName != null) {
            stmt.bindString(12, cashierName);
        }
 
        String moneyRounding = entity.getMoneyRounding();
        if (moneyRounding != null) {
            stmt.bindString(13, moneyRounding);
        }
 
        String moneyPayable = entity.getMoneyPayable();
        if (moneyPayable != null) {
            stmt.bindString(14, moneyPayable);
        }
        // clientTime is a NOT NULL long placed between the nullable text columns, so it is always
        // bound, even when it is zero.
        stmt.bindLong(15, entity.getClientTime());
 
        String cartCid = entity.getCartCid();
        if (cartCid != null) {
            stmt.bindString(16, cartCid);
        }
 
        // orderPack and taxInvoice are opaque strings here. They are stored as given, and null
        // becomes NULL.
        String orderPack = entity.getOrderPack();
        if (orderPack != null) {
            stmt.bindString(17, orderPack);
        }
 
        String taxInvoice = entity.getTaxInvoice();
        if (taxInvoice != null) {
            stmt.bindString(18, taxInvoice);
        }
        // appType and provider are ints widened to long in the same way as status, filling the
        // last two parameters, 19 and 20.
        stmt.bindLong(19, entity.getAppType());
        stmt.bindLong(20, entity.getProvider());
    }

    /**
     * Binds the same values at the same positions as the SQLiteStatement overload above, so the two
     * must be changed together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBHostOrder entity) {
        // Mirrors the other overload line for line. The parameter numbers must stay identical, or
        // reads via readEntity would land in the wrong fields.
        stmt.clearBindings();
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(1, clientId);
        }
        stmt.bindLong(2, entity.getHostId());
        stmt.bindLong(3, entity.getServerId());
 
        String clientData = entity.getClientData();
        if (clientData != null) {
            stmt.bindString(4, clientData);
        }
        stmt.bindLong(5, entity.isEnabled() ? 1L: 0L);
        stmt.bindLong(6, entity.getUpdateTime());
        stmt.bindLong(7, entity.getAddTime());
        stmt.bindLong(8, entity.isDirty() ? 1L: 0L);
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getUid());
        stmt.bindLong(11, entity.getDeviceId());
 
        String cashierName = entity.getCashierName();
        if (cashierName != null) {
            stmt.bindString(12, cashierName);
        }
 
        String moneyRounding = entity.getMoneyRounding();
        if (moneyRounding != null) {
            stmt.bindString(13, moneyRounding);
        }
 
        String moneyPayable = entity.getMoneyPayable();
        if (moneyPayable != null) {
            stmt.bindString(14, moneyPayable);
        }
        stmt.bindLong(15, entity.getClientTime());
 
        String cartCid = entity.getCartCid();
        if (cartCid != null) {
            stmt.bindString(16, cartCid);
        }
 
        String orderPack = entity.getOrderPack();
        if (orderPack != null) {
            stmt.bindString(17, orderPack);
        }
 
        String taxInvoice = entity.getTaxInvoice();
        if (taxInvoice != null) {
            stmt.bindString(18, taxInvoice);
        }
        stmt.bindLong(19, entity.getAppType());
        stmt.bindLong(20, entity.getProvider());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0. Example: with offset 5, clientId is column 5
        // and provider would be column 24. A NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DBHostOrder readEntity(Cursor cursor, int offset) {
        // Creates a new order through the 20-argument constructor in column order. Several
        // adjacent arguments share a type, such as the three money and cashier strings, so a
        // reordering there would compile but misplace values.
        DBHostOrder entity = new DBHostOrder(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // clientId
            cursor.getLong(offset + 1), // hostId
            cursor.getLong(offset + 2), // serverId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // clientData
            cursor.getShort(offset + 4) != 0, // enabled
            cursor.getLong(offset + 5), // updateTime
            cursor.getLong(offset + 6), // addTime
            cursor.getShort(offset + 7) != 0, // dirty
            cursor.getInt(offset + 8), // status
            cursor.getLong(offset + 9), // uid
            cursor.getLong(offset + 10), // deviceId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cashierName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // moneyRounding
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // moneyPayable
            cursor.getLong(offset + 14), // clientTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // cartCid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // orderPack
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // taxInvoice
            cursor.getInt(offset + 18), // appType
            cursor.getInt(offset + 19) // provider
        );
        return entity;
    }
    
    @Override
    protected final String updateKeyAfterInsert(DBHostOrder entity, long rowId) {
        // The key is the entity's own clientId, not the SQLite rowid, so rowId is ignored and the
        // key is returned as is.
        return entity.getClientId();
    }
    
    @Override
    public String getKey(DBHostOrder entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getClientId();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that DBHostOrder has setters, so an existing instance
        // can be refreshed in place by the readEntity overload below.
        return true;
    }
    
    @Override
    public void readEntity(Cursor cursor, DBHostOrder entity, int offset) {
        // Rewrites every field of the given object from the row, at the same offsets as the
        // constructing readEntity. A column change must be applied to both overloads and both
        // bindValues.
        entity.setClientId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHostId(cursor.getLong(offset + 1));
        entity.setServerId(cursor.getLong(offset + 2));
        entity.setClientData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnabled(cursor.getShort(offset + 4) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 5));
        entity.setAddTime(cursor.getLong(offset + 6));
        entity.setDirty(cursor.getShort(offset + 7) != 0);
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setUid(cursor.getLong(offset + 9));
        entity.setDeviceId(cursor.getLong(offset + 10));
        entity.setCashierName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMoneyRounding(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMoneyPayable(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClientTime(cursor.getLong(offset + 14));
        entity.setCartCid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOrderPack(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTaxInvoice(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // The int columns appType and provider at offsets 18 and 19 are read with getInt, matching
        // how status is read at offset 8.
        entity.setAppType(cursor.getInt(offset + 18));
        entity.setProvider(cursor.getInt(offset + 19));
    }

    @Override
    public boolean hasKey(DBHostOrder entity) {
        // True only if clientId is non-null. Unlike getKey, the entity is dereferenced, so null is
        // not allowed.
        return entity.getClientId() != null;
    }
}
