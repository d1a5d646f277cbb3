/*
 * greenDAO data-access object that stores LikeBean entities in the LIKE_BEAN table. Each row holds
 * a post id, a source type, a type and a boolean flag. Statements are filled by position, cursor
 * rows are rebuilt into entities, and the generated row id is copied back into the entity after
 * insert. Bind positions, cursor offsets and the column order in createTable must stay aligned.
 */
package com.prinolor.newsreader.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prinolor.newsreader.localdb.entity.LikeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LikeBeanDao extends AbstractDao<LikeBean, Long> {
    /* mapping entity to column names */
    public static class Properties {
        /**
         * Ordinals follow the createTable column order; PostId maps the itemdId property to the
         * ITEMD_ID column.
         */
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property PostId = new Property(1, long.class, "itemdId", false, "ITEMD_ID");
        public static final Property SourceType = new Property(2, int.class, "sourceType", false, "SOURCE_TYPE");
        public static final Property Type = new Property(3, int.class, "type", false, "TYPE");
        public static final Property isLike = new Property(4, boolean.class, "isLike", false, "IS_LIKE");
    }

    public static final String TABLENAME = "LIKE_BEAN";

    public LikeBeanDao(DaoConfig config) {
        super(config);
    }

    public LikeBeanDao(DaoConfig config, NewsDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LikeBean entity) {
        // Clearing first makes a skipped null id bind as NULL rather than the previous entity's
        // id, so SQLite generates a new row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
            stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getPostId());
        stmt.bindLong(3, entity.getSourceType());
        stmt.bindLong(4, entity.getType());
        // The isSynced flag is written as 1 or 0 into the IS_LIKE column and is read back from
        // offset + 4 into setSynced.
        stmt.bindLong(5, entity.isSynced() ? 1L : 0L);
    }

    /**
     * Same binding through greenDAO's Database wrapper; the two overloads must keep identical
     * positions.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LikeBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
            stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getPostId());
        stmt.bindLong(3, entity.getSourceType());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.isSynced() ? 1L : 0L);
    }

    @Override
    public Long getKey(LikeBean entity) {
        if (entity != null)
            return entity.getId();
        else
            return null;
    }

    @Override
    public boolean hasKey(LikeBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public LikeBean readEntity(Cursor cursor, int offset) {
        // Bind position n is read from offset + n - 1. Only the id column can be NULL; the others
        // are NOT NULL and are read directly.
        LikeBean entity = new LikeBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // itemdId
                cursor.getInt(offset + 2), // sourceType
                cursor.getInt(offset + 3), // type
                cursor.getShort(offset + 4) != 0 // isLike
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LikeBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPostId(cursor.getLong(offset + 1));
        entity.setSourceType(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        // Any nonzero value reads back as true.
        entity.setSynced(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(LikeBean entity, long rowId) {
        // The insert's rowid is the INTEGER PRIMARY KEY value, so it becomes the entity's id and
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists, creating an existing table does nothing; without it, creation fails if
        // the table exists.
        db.execSQL("CREATE TABLE " + constraint + "\"LIKE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEMD_ID\" INTEGER NOT NULL ," + // 1: itemdId
                "\"SOURCE_TYPE\" INTEGER NOT NULL ," + // 2: sourceType
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"IS_LIKE\" INTEGER NOT NULL );"); // 4: isLike
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIKE_BEAN\"";
        db.execSQL(sql);
    }
}
