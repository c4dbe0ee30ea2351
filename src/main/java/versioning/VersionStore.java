/*
 * Keeps one long per key in its own VERSION_STORE table, using raw SQL on ApiModule's database and
 * bypassing the DAOs.
 */
package versioning;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import storage.ApiModule;

/**
 * Versions by key (such as how far a sync has got), in a table of the database.
 */
public final class VersionStore {
    private VersionStore() {
    }

    /** The version kept under key, or 0. */
    public static long read(ApiModule db, String key) {
        // try-with-resources closes the cursor even if the query throws; KEY is the primary key,
        // so at most one row comes back.
        try (Cursor cursor = db.getDatabase().rawQuery("SELECT VALUE FROM VERSION_STORE WHERE KEY = ?", new String[]{key})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public static void write(ApiModule db, String key, long version) {
        // INSERT OR REPLACE on the primary key overwrites the earlier value, so a write can also
        // move a version backward.
        db.getDatabase().execSQL("INSERT OR REPLACE INTO VERSION_STORE (KEY, VALUE) VALUES (?, ?)", new Object[]{key, version});
    }

    /** Made with the app's other tables, when the DaoSession opens the database. */
    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS VERSION_STORE (KEY TEXT PRIMARY KEY NOT NULL, VALUE INTEGER NOT NULL)");
    }
}
