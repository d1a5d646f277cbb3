/*
 * Stores NewsListBean objects in the NEWS_LIST_BEAN table through greenDAO, which drives these
 * methods. bindValues writes an entity's id, newsId and listKey into an insert or update
 * statement, and readEntity builds or refills an entity from a cursor row. createTable and
 * dropTable make and remove the table. The Properties ordinals, the cursor offsets and the bind
 * indexes must all keep the same column order.
 */
package com.prinolor.newsreader.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prinolor.newsreader.localdb.entity.NewsListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps NewsListBean to table NEWS_LIST_BEAN, with a primitive long primary key.
 */
public class NewsListBeanDao extends AbstractDao<NewsListBean, Long> {
    /* mapping entity to column names */
    public static class Properties {
        /**
         * Ordinal 0..2 is the cursor offset readEntity reads and one less than the bind index
         * bindValues uses; a new column must be added at the same place in all three.
         */
        public static final Property Id = new Property(0, long.class, "id", true, "_id");
        public static final Property NewsId = new Property(1, long.class, "newsId", false, "NEWS_ID");
        public static final Property ListKey = new Property(2, String.class, "listKey", false, "LIST_KEY");
    }

    public static final String TABLENAME = "NEWS_LIST_BEAN";

    public NewsListBeanDao(DaoConfig config) {
        super(config);
    }

    public NewsListBeanDao(DaoConfig config, NewsDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsListBean entity) {
        // Clears what the reused statement held before, so a null listKey that is left unbound
        // goes in as SQL NULL.
        stmt.clearBindings();

        // The key is a primitive, so it is always bound, 0 included.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getNewsId());
        String listKey = entity.getListKey();
        // A null listKey is left unbound, stored as NULL, and read back as null by both readEntity
        // overloads.
        if (listKey != null)
            stmt.bindString(3, listKey);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsListBean entity) {
        stmt.clearBindings();

        // This overload binds the same columns as the one above, through greenDAO's Database
        // wrapper.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getNewsId());
        String listKey = entity.getListKey();
        if (listKey != null)
            stmt.bindString(3, listKey);
    }

    @Override
    public Long getKey(NewsListBean entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed, so 0 comes back as
        // 0.
        if (entity != null)
            return entity.getId();
        else
            return null;
    }

    @Override
    public boolean hasKey(NewsListBean entity) {
        // A primitive id is never null, so whether the row exists cannot be told from it.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public NewsListBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; offset lets the columns start later in a wider cursor
        // row.
        NewsListBean entity = new NewsListBean( //
                cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // newsId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // listKey
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsListBean entity, int offset) {
        // Refills an existing entity in place, with the same column mapping as the constructor
        // above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setNewsId(cursor.getLong(offset + 1));
        entity.setListKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewsListBean entity, long rowId) {
        // Writes the row id back so the entity can be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, a call for a table that is already there does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no AUTOINCREMENT, and the id is always bound, so a plain insert of an id already
        // stored breaks the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NEWS_ID\" INTEGER NOT NULL ," + // 1: newsId
                "\"LIST_KEY\" TEXT );"); // 2: listKey
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_LIST_BEAN\"";
        db.execSQL(sql);
    }
}
