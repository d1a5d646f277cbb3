package com.prinolor.newsreader.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prinolor.newsreader.localdb.entity.StatisticDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps StatisticDataBean to table STATISTIC_DATA_BEAN, with a primitive long primary key. The
 * key is always bound, so a plain insert of an id already stored fails.
 */
public class StatisticDataBeanDao extends AbstractDao<StatisticDataBean, Long> {
    /* mapping entity to column names */
    public static class Properties {
        /**
         * Ordinals must stay in step with createTable column order and readEntity offsets.
         */
        public static final Property Id = new Property(0, long.class, "id", true, "_id");
        public static final Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    public static final String TABLENAME = "STATISTIC_DATA_BEAN";

    public StatisticDataBeanDao(DaoConfig config) {
        super(config);
    }

    public StatisticDataBeanDao(DaoConfig config, NewsDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatisticDataBean entity) {
        // Clearing first keeps values from the previous entity out of unbound slots.
        stmt.clearBindings();

        // The key is a primitive, so it is always bound, 0 included.
        stmt.bindLong(1, entity.getId());
        String content = entity.getContent();
        if (content != null)
            stmt.bindString(2, content);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatisticDataBean entity) {
        // Must match the SQLiteStatement overload binding for binding.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
        String content = entity.getContent();
        if (content != null)
            stmt.bindString(2, content);
    }

    @Override
    public Long getKey(StatisticDataBean entity) {
        if (entity != null)
            return entity.getId();
        else
            return null;
    }

    @Override
    public boolean hasKey(StatisticDataBean entity) {
        // A primitive id is never null, so whether the row exists cannot be told from it.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public StatisticDataBean readEntity(Cursor cursor, int offset) {
        StatisticDataBean entity = new StatisticDataBean( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StatisticDataBean entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(StatisticDataBean entity, long rowId) {
        // Writes the row id back so the entity can be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTIC_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CONTENT\" TEXT );"); // 1: content
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATISTIC_DATA_BEAN\"";
        db.execSQL(sql);
    }
}
