/*
 * Maps rows of the DBHOST_CART_MEMBER table to DBHostCartMember objects for greenDAO, keyed by the
 * string clientId. createTable builds the 15-column table and an index on CART_CID. bindValues
 * turns an entity into statement parameters, and readKey and both readEntity overloads turn a
 * cursor row back into one. Each of these follows the Properties ordinals: ordinal n is read at
 * cursor column offset + n and bound at parameter n + 1. Only clientData, cartCid and redeemValue
 * may be NULL apart from the key, and the booleans enabled and dirty are stored as 0 or 1.
 */
package com.ixtefen.android.ocha.framework.db.model.slave;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import session.DaoSession;

import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartMember;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "DBHOST_CART_MEMBER".
*/
public class DBHostCartMemberDao extends AbstractDao<DBHostCartMember, String> {

    /**
     * createTable and dropTable repeat this name inside their SQL text rather than reading the
     * constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "DBHOST_CART_MEMBER";

    /**
     * Properties of entity DBHostCartMember.
    */
    public static class Properties {
        /**
         * The only property flagged true as primary key. Its String type makes AbstractDao's key
         * type String, matching the second type argument of the class.
         */
        public final static Property clientId = new Property(0, String.class, "clientId", true, "CLIENT_ID");
        public final static Property hostId = new Property(1, long.class, "hostId", false, "HOST_ID");
        public final static Property serverId = new Property(2, long.class, "serverId", false, "SERVER_ID");
        public final static Property clientData = new Property(3, String.class, "clientData", false, "CLIENT_DATA");
        public final static Property enabled = new Property(4, boolean.class, "enabled", false, "ENABLED");
        public final static Property updateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property addTime = new Property(6, long.class, "addTime", false, "ADD_TIME");
        public final static Property dirty = new Property(7, boolean.class, "dirty", false, "DIRTY");
        public final static Property clientTime = new Property(8, long.class, "clientTime", false, "CLIENT_TIME");
        public final static Property uid = new Property(9, long.class, "uid", false, "UID");
        public final static Property memberId = new Property(10, long.class, "memberId", false, "MEMBER_ID");
        /**
         * A nullable text link that createTable indexes; it is the only indexed column besides the
         * primary key.
         */
        public final static Property cartCid = new Property(11, String.class, "cartCid", false, "CART_CID");
        public final static Property deviceId = new Property(12, long.class, "deviceId", false, "DEVICE_ID");
        /**
         * A long read with getLong and stored as INTEGER NOT NULL. The related redeemValue at
         * ordinal 14 is free text and may be null.
         */
        public final static Property redeemPoints = new Property(13, long.class, "redeemPoints", false, "REDEEM_POINTS");
        public final static Property redeemValue = new Property(14, String.class, "redeemValue", false, "REDEEM_VALUE");
    }


    /**
     * Both arguments are handed to AbstractDao, which invokes the hooks below for inserts, updates
     * and loads.
     */
    public DBHostCartMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is shared by the table and index statements. With ifNotExists true, a rerun
        // changes nothing; with false, an existing table or index makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBHOST_CART_MEMBER\" (" +
                "\"CLIENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: clientId
                "\"HOST_ID\" INTEGER NOT NULL ," + // 1: hostId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 2: serverId
                "\"CLIENT_DATA\" TEXT," + // 3: clientData
                "\"ENABLED\" INTEGER NOT NULL ," + // 4: enabled
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 5: updateTime
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 6: addTime
                "\"DIRTY\" INTEGER NOT NULL ," + // 7: dirty
                "\"CLIENT_TIME\" INTEGER NOT NULL ," + // 8: clientTime
                "\"UID\" INTEGER NOT NULL ," + // 9: uid
                "\"MEMBER_ID\" INTEGER NOT NULL ," + // 10: memberId
                "\"CART_CID\" TEXT," + // 11: cartCid
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 12: deviceId
                "\"REDEEM_POINTS\" INTEGER NOT NULL ," + // 13: redeemPoints
                "\"REDEEM_VALUE\" TEXT);"); // 14: redeemValue
        // The index on CART_CID serves lookups of members by that column. It must come after
        // CREATE TABLE because it refers to the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_DBHOST_CART_MEMBER_CART_CID" +
                " ON \"DBHOST_CART_MEMBER\"" +
                " (\"CART_CID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also removes its CART_CID index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBHOST_CART_MEMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBHostCartMember entity) {
        // Prepared statements are reused, and null strings are skipped instead of bound. Clearing
        // first makes a skipped parameter NULL rather than the value left by the previous entity.
        stmt.clearBindings();
 
        String clientId = entity.getClientId();
        // With a null clientId, parameter 1 stays NULL and the NOT NULL primary key rejects the
        // insert.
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
        // dirty is written as 1L or 0L. Its parameter is 8, one past its ordinal 7, even though it
        // sits between the time columns.
        stmt.bindLong(8, entity.isDirty() ? 1L: 0L);
        stmt.bindLong(9, entity.getClientTime());
        stmt.bindLong(10, entity.getUid());
        stmt.bindLong(11, entity.getMemberId());
 
        // Example of the position rule: cartCid has ordinal 11, so it binds at 12 and is read at
        // offset + 11.
        String cartCid = entity.getCartCid();
        if (cartCid != null) {
            stmt.bindString(12, cartCid);
        }
        stmt.bindLong(13, entity.getDeviceId());
        // redeemPoints is a plain long and is always bound. A zero is stored as 0, not NULL.
        stmt.bindLong(14, entity.getRedeemPoints());
 
        // The last parameter, 15, covers the final column. A null redeemValue leaves it NULL,
        // which the nullable TEXT column accepts.
        String redeemValue = entity.getRedeemValue();
        if (redeemValue != null) {
            stmt.bindString(15, redeemValue);
        }
    }

    /**
     * Binds the same values at the same positions as the SQLiteStatement overload above, so the two
     * must be changed together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBHostCartMember entity) {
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
        stmt.bindLong(9, entity.getClientTime());
        stmt.bindLong(10, entity.getUid());
        stmt.bindLong(11, entity.getMemberId());
 
        String cartCid = entity.getCartCid();
        if (cartCid != null) {
            stmt.bindString(12, cartCid);
        }
        stmt.bindLong(13, entity.getDeviceId());
        stmt.bindLong(14, entity.getRedeemPoints());
 
        String redeemValue = entity.getRedeemValue();
        if (redeemValue != null) {
            stmt.bindString(15, redeemValue);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key alone from column offset + 0, returning null if that column is NULL. The
        // offset lets callers read entity columns that start partway through a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DBHostCartMember readEntity(Cursor cursor, int offset) {
        // Constructs a new object with arguments in exact column order, so swapping two same-typed
        // arguments, such as uid and memberId, would compile but silently mix the fields. NOT NULL
        // primitive columns are read without null checks.
        DBHostCartMember entity = new DBHostCartMember(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // clientId
            cursor.getLong(offset + 1), // hostId
            cursor.getLong(offset + 2), // serverId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // clientData
            cursor.getShort(offset + 4) != 0, // enabled
            cursor.getLong(offset + 5), // updateTime
            cursor.getLong(offset + 6), // addTime
            cursor.getShort(offset + 7) != 0, // dirty
            cursor.getLong(offset + 8), // clientTime
            cursor.getLong(offset + 9), // uid
            cursor.getLong(offset + 10), // memberId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cartCid
            cursor.getLong(offset + 12), // deviceId
            cursor.getLong(offset + 13), // redeemPoints
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // redeemValue
        );
        return entity;
    }
    
    @Override
    protected final String updateKeyAfterInsert(DBHostCartMember entity, long rowId) {
        // Keys come from the entity's own clientId, not the SQLite rowid, so rowId is unused and
        // the key passes through unchanged.
        return entity.getClientId();
    }
    
    @Override
    public String getKey(DBHostCartMember entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getClientId();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True means entities expose setters, which lets AbstractDao reload an existing object
        // through the readEntity overload that takes an entity.
        return true;
    }
    
    @Override
    public void readEntity(Cursor cursor, DBHostCartMember entity, int offset) {
        // Fills the passed object field by field from the same offsets the constructing readEntity
        // uses. Both overloads must stay in step with the column order.
        entity.setClientId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHostId(cursor.getLong(offset + 1));
        entity.setServerId(cursor.getLong(offset + 2));
        entity.setClientData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnabled(cursor.getShort(offset + 4) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 5));
        entity.setAddTime(cursor.getLong(offset + 6));
        entity.setDirty(cursor.getShort(offset + 7) != 0);
        entity.setClientTime(cursor.getLong(offset + 8));
        entity.setUid(cursor.getLong(offset + 9));
        entity.setMemberId(cursor.getLong(offset + 10));
        entity.setCartCid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDeviceId(cursor.getLong(offset + 12));
        entity.setRedeemPoints(cursor.getLong(offset + 13));
        entity.setRedeemValue(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    public boolean hasKey(DBHostCartMember entity) {
        // Reports whether clientId is set. The entity itself is dereferenced, so it must not be
        // null here.
        return entity.getClientId() != null;
    }
}
