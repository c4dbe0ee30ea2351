/*
 * Sends every write through the DAO that the DaoSession registers for an entity's runtime class,
 * which dao() looks up. The list methods first strip nulls with nonNull and then pass the rest to
 * a single ...InTx call, so a batch is written in one transaction. A null or all-null list makes
 * no call at all.
 */
package storage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import session.DaoSession;

/**
 * The DB manager over the app's DaoSession: queries, and writes of entities through their DAO.
 * A save inserts or replaces the row with the entity's key; null entities and keys are skipped.
 */
public class ApiModule {
    private final DaoSession daoSession;

    public ApiModule(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public <T> QueryBuilder<T> queryBuilder(Class<T> entityClass) {
        return daoSession.queryBuilder(entityClass);
    }

    public Database getDatabase() {
        return daoSession.getDatabase();
    }

    public void save(Object entity) {
        if (entity != null) {
            dao(entity.getClass()).insertOrReplace(entity);
        }
    }

    public void saveAll(List<?> entities) {
        List<Object> rows = nonNull(entities);
        if (!rows.isEmpty()) {
            // Precondition: every row has the same class as the first row, because only that row's
            // DAO is used for the whole batch.
            dao(rows.get(0).getClass()).insertOrReplaceInTx(rows);
        }
    }

    public void deleteAll(List<?> entities) {
        List<Object> rows = nonNull(entities);
        if (!rows.isEmpty()) {
            dao(rows.get(0).getClass()).deleteInTx(rows);
        }
    }

    /**
     * The keys must be keys of entityClass; nulls are dropped before the single deleteByKeyInTx
     * call.
     */
    public void deleteByKeys(Class<?> entityClass, List<String> keys) {
        List<Object> rows = nonNull(keys);
        if (!rows.isEmpty()) {
            dao(entityClass).deleteByKeyInTx(rows);
        }
    }

    /**
     * The cast is unchecked so that any entity and key can be passed; the DAO's own types are not
     * checked here.
     */
    @SuppressWarnings("unchecked")
    private AbstractDao<Object, Object> dao(Class<?> entityClass) {
        return (AbstractDao<Object, Object>) daoSession.getDao(entityClass);
    }

    /**
     * Always returns a new list in the input's order, e.g. [a, null, b] gives [a, b]; a null input
     * gives an empty list.
     */
    private static List<Object> nonNull(List<?> list) {
        List<Object> rows = new ArrayList<>();
        if (list != null) {
            for (Object row : list) {
                if (row != null) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }
}
