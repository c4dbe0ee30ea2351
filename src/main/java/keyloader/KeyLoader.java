/*
 * Runs one greenDAO IN query on a key column for a list of strings, then hands the rows to
 * EntityMapper with a caller-supplied converter.
 */
package keyloader;

import org.greenrobot.greendao.Property;

import java.util.List;

import storage.ApiModule;
import storage.EntityMapper;

/**
 * Loads rows by their keys and converts them.
 */
public final class KeyLoader {
    private KeyLoader() {
    }

    /** The rows of entityClass whose key property is among keys (none for null keys), converted. */
    public static <T, R> List<R> loadByKeys(ApiModule db, List<String> keys, Class<T> entityClass, Property key,
                                            EntityMapper.Converter<T, R> converter) {
        // Null keys skip the query and pass null rows to the mapper. An empty list still runs the
        // IN query.
        List<T> rows = keys == null ? null : db.queryBuilder(entityClass).where(key.in(keys)).list();
        return EntityMapper.map(rows, false, converter);
    }
}
