/*
 * Stores ReadListItem objects in the READ_LIST_ITEM table through greenDAO. The id is a nullable
 * Long. A null id is left unbound on insert, so SQLite picks the row id, and updateKeyAfterInsert
 * then writes it back into the entity. hasKey treats an item with a non-null id as already stored.
 * postId and sourceType are NOT NULL integers, and they are bound and read in the column order
 * given by Properties.
 */
package com.prinolor.newsreader.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prinolor.newsreader.localdb.entity.ReadListItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ReadListItem to table READ_LIST_ITEM, with a Long primary key.
 */
public class ReadListItemDao extends AbstractDao<ReadListItem, Long> {
    /* mapping entity to column names */
    public static class Properties {
        /**
         * Long rather than long, so an item that was never inserted can carry a null id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property PostId = new Property(1, long.class, "postId", false, "POST_ID");
        public static final Property SourceType = new Property(2, int.class, "sourceType", false, "SOURCE_TYPE");
    }

    public static final String TABLENAME = "READ_LIST_ITEM";

    public ReadListItemDao(DaoConfig config) {
        super(config);
    }

    public ReadListItemDao(DaoConfig config, NewsDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadListItem entity) {
        stmt.clearBindings();

        // An unbound id is NULL, and SQLite assigns a fresh row id for a NULL INTEGER PRIMARY KEY.
        Long id = entity.getId();
        if (id != null)
            stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getPostId());
        // The int sourceType is widened to long for binding and read back with getInt.
        stmt.bindLong(3, entity.getSourceType());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadListItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
            stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getPostId());
        stmt.bindLong(3, entity.getSourceType());
    }

    @Override
    public Long getKey(ReadListItem entity) {
        if (entity != null)
            return entity.getId();
        else
            return null;
    }

    @Override
    public boolean hasKey(ReadListItem entity) {
        // Unlike getKey, this dereferences the entity, so a null item throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public ReadListItem readEntity(Cursor cursor, int offset) {
        ReadListItem entity = new ReadListItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // postId
                cursor.getInt(offset + 2) // sourceType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadListItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPostId(cursor.getLong(offset + 1));
        entity.setSourceType(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadListItem entity, long rowId) {
        // Writes the row id back so the entity can be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Applies the same null check as readEntity, so both give the same key for the same row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite does not reuse the ids of deleted rows, so a removed item's
        // id is never given to a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_LIST_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POST_ID\" INTEGER NOT NULL ," + // 1: postId
                "\"SOURCE_TYPE\" INTEGER NOT NULL );"); // 2: sourceType
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With IF EXISTS, dropping a table that is absent does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_LIST_ITEM\"";
        db.execSQL(sql);
    }
}
