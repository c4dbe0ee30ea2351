/*
 * Opens the app's database file. The constructor creates each table if it is missing and then
 * registers one DAO per entity with greenDAO's session. Passing true to createTable adds IF NOT
 * EXISTS, so reopening an existing database keeps its rows. Tables are created before DAOs are
 * registered. config gives every DAO no identity scope, so queries return fresh entity objects.
 * Only the cart DAO is kept in a field, for getDBCartDao; the others are reached through the
 * session's registry.
 */
package session;

import android.content.Context;

import com.ixtefen.android.ocha.framework.db.model.DBCartDao;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCart;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartDao;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartDiscount;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartDiscountDao;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartExtraFee;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartExtraFeeDao;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartItem;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartItemDao;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartItemPrice;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartItemPriceDao;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartMember;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostCartMemberDao;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostOrder;
import com.ixtefen.android.ocha.framework.db.model.slave.DBHostOrderDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import cartdb.DBCart;
import versioning.VersionStore;

/**
 * The app's tables on its SQLite database, one DAO each. A table is added with its createTable
 * call and one register line.
 */
public class DaoSession extends AbstractDaoSession {
    public static final String DATABASE_NAME = "ocha.db";

    private final DBCartDao dBCartDao;

    /** Opens the app's database, made on first use, with its tables. */
    public static DaoSession open(Context context) {
        // MODE_PRIVATE keeps the file to this app.
        return new DaoSession(new StandardDatabase(context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null)));
    }

    public DaoSession(Database db) {
        super(db);
        DBHostOrderDao.createTable(db, true);
        DBHostCartItemPriceDao.createTable(db, true);
        DBHostCartMemberDao.createTable(db, true);
        DBCartDao.createTable(db, true);
        DBHostCartDao.createTable(db, true);
        DBHostCartItemDao.createTable(db, true);
        DBHostCartDiscountDao.createTable(db, true);
        DBHostCartExtraFeeDao.createTable(db, true);
        // VersionStore adds its own table in the same step, before any DAO exists.
        VersionStore.createTable(db);
        register(DBHostOrder.class, new DBHostOrderDao(config(DBHostOrderDao.class), this));
        register(DBHostCartItemPrice.class, new DBHostCartItemPriceDao(config(DBHostCartItemPriceDao.class), this));
        register(DBHostCartMember.class, new DBHostCartMemberDao(config(DBHostCartMemberDao.class), this));
        // register returns the DAO, so the cart DAO can also be kept for getDBCartDao.
        dBCartDao = register(DBCart.class, new DBCartDao(config(DBCartDao.class), this));
        register(DBHostCart.class, new DBHostCartDao(config(DBHostCartDao.class), this));
        register(DBHostCartItem.class, new DBHostCartItemDao(config(DBHostCartItemDao.class), this));
        register(DBHostCartDiscount.class, new DBHostCartDiscountDao(config(DBHostCartDiscountDao.class), this));
        register(DBHostCartExtraFee.class, new DBHostCartExtraFeeDao(config(DBHostCartExtraFeeDao.class), this));
    }

    private DaoConfig config(Class<? extends AbstractDao<?, ?>> daoClass) {
        // getDatabase is the db given to super, so every DAO shares that one connection.
        DaoConfig config = new DaoConfig(getDatabase(), daoClass);
        // With no identity scope, two loads of one row give two distinct objects, and a change to
        // one is not seen through the other until it is saved and reloaded.
        config.initIdentityScope(IdentityScopeType.None);
        return config;
    }

    /**
     * The generic bound ties dao to entityClass, so registering a DAO under the wrong entity fails
     * at compile time.
     */
    private <T, D extends AbstractDao<T, ?>> D register(Class<T> entityClass, D dao) {
        registerDao(entityClass, dao);
        return dao;
    }

    public DBCartDao getDBCartDao() {
        return dBCartDao;
    }
}
