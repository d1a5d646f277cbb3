/*
 * Converts ListItemKey objects to and from PAGE_STATE rows for greenDAO's AbstractDao, which calls
 * these overrides during inserts, updates, loads and refreshes. The two bindValues overloads write
 * the fields into a statement, readEntity reads them back from a cursor, and updateKeyAfterInsert
 * stores the generated id in the entity. All of these methods share one column order: Property
 * ordinal n is cursor column offset + n and statement index n + 1. For example, channelId is
 * ordinal 3, cursor column offset + 3 and statement index 4. The static createTable and dropTable
 * helpers build the schema in that same order.
 */
package com.prinolor.newsreader.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prinolor.newsreader.localdb.entity.ListItemKey;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ListItemKey to table PAGE_STATE, with a Long primary key. NewsDaoSession registers it
 * under ListItemKey.
 */
public class PageStateDao extends AbstractDao<ListItemKey, Long> {
    /* mapping entity to column names */
    public static class Properties {
        /**
         * Ordinals must stay in step with createTable column order and readEntity offsets.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Type is a primitive int, so it has no null case and maps to the only NOT NULL data
         * column.
         */
        public static final Property Type = new Property(1, int.class, "type", false, "TYPE");
        /**
         * PostId and ChannelId are wrapper types, so a null is written as SQL NULL and read back
         * as null.
         */
        public static final Property PostId = new Property(2, Long.class, "postId", false, "POST_ID");
        public static final Property ChannelId = new Property(3, Integer.class, "channelId", false, "CHANNEL_ID");
    }

    public static final String TABLENAME = "PAGE_STATE";

    public PageStateDao(DaoConfig config) {
        super(config);
    }

    public PageStateDao(DaoConfig config, NewsDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ListItemKey entity) {
        // Clearing first keeps values from the previous entity out of unbound slots.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the key unbound, so SQLite assigns it on insert.
        if (id != null)
            stmt.bindLong(1, id);
        // Bound every time, so a type of 0 is stored as 0 and never as NULL.
        stmt.bindLong(2, entity.getType());
        Long postId = entity.getPostId();
        // A null postId leaves index 3 unbound, and after clearBindings that slot is written as
        // NULL.
        if (postId != null)
            stmt.bindLong(3, postId);
        Integer channelId = entity.getChannelId();
        if (channelId != null)
            stmt.bindLong(4, channelId);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ListItemKey entity) {
        // Must match the SQLiteStatement overload binding for binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
            stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getType());
        Long postId = entity.getPostId();
        if (postId != null)
            stmt.bindLong(3, postId);
        Integer channelId = entity.getChannelId();
        if (channelId != null)
            stmt.bindLong(4, channelId);
    }

    @Override
    public Long getKey(ListItemKey entity) {
        // Returns null both for a null entity and for one that has not been inserted or loaded
        // yet.
        if (entity != null)
            return entity.getId();
        else
            return null;
    }

    @Override
    public boolean hasKey(ListItemKey entity) {
        // True once the id has been set, either by updateKeyAfterInsert or by a load.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public ListItemKey readEntity(Cursor cursor, int offset) {
        // The offset shifts every column together, so with offset 5 the id is read from column 5
        // and channelId from column 8. Nullable columns go through isNull so that NULL stays null.
        // Type uses getInt directly because its column is NOT NULL.
        ListItemKey entity = new ListItemKey( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // postId
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // channelId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ListItemKey entity, int offset) {
        // Refills an existing entity from the same columns as the constructing overload, so the
        // two overloads must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setPostId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setChannelId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ListItemKey entity, long rowId) {
        // Writes the row id back so the entity can be updated or deleted afterwards.
        entity.setId(rowId);
        // The returned row id becomes the key of the entity AbstractDao has just inserted.
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset + 0, so the key can be had without building the
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * With ifNotExists true the statement does nothing when the table already exists; with false
     * it fails on an existing table. AUTOINCREMENT stops SQLite from reusing the ids of deleted
     * rows.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAGE_STATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"POST_ID\" INTEGER," + // 2: postId
                "\"CHANNEL_ID\" INTEGER );"); // 3: channelId
    }

    /**
     * With ifExists false, dropping a table that does not exist makes execSQL throw.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAGE_STATE\"";
        db.execSQL(sql);
    }
}
