package versioning;

import android.database.Cursor;

import storage.ApiModule;

/**
 * Versions by key (such as how far a sync has got), in a table of the database.
 */
public final class VersionStore {
    private VersionStore() {
    }

    /** The version kept under key, or 0. */
    public static long read(ApiModule db, String key) {
        createTable(db);
        try (Cursor cursor = db.getDatabase().rawQuery("SELECT VALUE FROM VERSION_STORE WHERE KEY = ?", new String[]{key})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public static void write(ApiModule db, String key, long version) {
        createTable(db);
        db.getDatabase().execSQL("INSERT OR REPLACE INTO VERSION_STORE (KEY, VALUE) VALUES (?, ?)", new Object[]{key, version});
    }

    private static void createTable(ApiModule db) {
        db.getDatabase().execSQL("CREATE TABLE IF NOT EXISTS VERSION_STORE (KEY TEXT PRIMARY KEY NOT NULL, VALUE INTEGER NOT NULL)");
    }
}
