/*
 * greenDAO data-access object that stores ChannelBean entities in the CHANNEL_BEAN table. Entity
 * getters are bound into insert and update statements, cursor rows are turned back into entities,
 * and the schema is created and dropped with plain SQL. The column order in createTable, the
 * 1-based bind positions and the 0-based cursor offsets must stay aligned, because values are
 * matched by position, not by name. Inserted entities receive their generated row id through
 * updateKeyAfterInsert.
 */
package com.prinolor.newsreader.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prinolor.newsreader.localdb.entity.ChannelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChannelBeanDao extends AbstractDao<ChannelBean, Long> {
    /* mapping entity to column names */
    public static class Properties {
        /**
         * Each Property gives an ordinal, Java type, property name, primary-key flag and column
         * name. The ordinals follow the column order in createTable, and only _id is marked as the
         * primary key.
         */
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property channelId = new Property(1, int.class, "channelId", false, "CHANNEL_ID");
        public static final Property channelName = new Property(2, String.class, "channelName", false, "CHANNEL_NAME");
        public static final Property Order = new Property(3, int.class, "type", false, "TYPE");
        public static final Property channelUrl = new Property(4, String.class, "channelUrl", false, "CHANNEL_URL");
        public static final Property headerImageRatio = new Property(5, int.class, "headerImageRatio", false, "HEADER_IMAGE_RATIO");
        public static final Property subColumns = new Property(6, String.class, "subColumns", false, "SUB_COLUMNS");
        public static final Property isSelected = new Property(7, boolean.class, "isSelected", false, "IS_SELECTED");
    }

    public static final String TABLENAME = "CHANNEL_BEAN";

    public ChannelBeanDao(DaoConfig config) {
        super(config);
    }

    public ChannelBeanDao(DaoConfig config, NewsDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        // Statements are reused between entities. Clearing first makes each parameter skipped
        // below for a null value bind as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so NULL goes into the INTEGER PRIMARY KEY AUTOINCREMENT
        // column and SQLite assigns a new row id.
        if (id != null)
            stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getType());
        String name = entity.getName();
        if (name != null)
            stmt.bindString(3, name);
        stmt.bindLong(4, entity.getOrder());
        String url = entity.getUrl();
        if (url != null)
            stmt.bindString(5, url);
        stmt.bindLong(6, entity.getPosition());
        String icon = entity.getIcon();
        if (icon != null)
            stmt.bindString(7, icon);
        // The boolean is stored as 1 or 0 to fit the NOT NULL INTEGER column.
        stmt.bindLong(8, entity.isVisible() ? 1L : 0L);
    }

    /**
     * Same binding through greenDAO's Database wrapper; both overloads must bind identical
     * positions.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
            stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getType());
        String name = entity.getName();
        if (name != null)
            stmt.bindString(3, name);
        stmt.bindLong(4, entity.getOrder());
        String url = entity.getUrl();
        if (url != null)
            stmt.bindString(5, url);
        stmt.bindLong(6, entity.getPosition());
        String icon = entity.getIcon();
        if (icon != null)
            stmt.bindString(7, icon);
        stmt.bindLong(8, entity.isVisible() ? 1L : 0L);
    }

    @Override
    public Long getKey(ChannelBean entity) {
        if (entity != null)
            return entity.getId();
        else
            return null;
    }

    @Override
    public boolean hasKey(ChannelBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        // Bind position n is read back at offset + n - 1, e.g. getType bound at 2 is read from
        // offset + 1; offset lets the row's columns start anywhere in the cursor. The id and TEXT
        // columns are checked with isNull, while NOT NULL columns are read directly.
        ChannelBean entity = new ChannelBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // channelId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channelName
                cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // channelUrl
                cursor.getInt(offset + 5), // headerImageRatio
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subColumns
                cursor.getShort(offset + 7) != 0 // isSelected
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrder(cursor.getInt(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPosition(cursor.getInt(offset + 5));
        entity.setIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored value reads back as true.
        entity.setVisible(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ChannelBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY table, the insert's rowid is the _id value, so it is copied
        // into the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHANNEL_ID\" INTEGER NOT NULL ," + // 1: channelId
                "\"CHANNEL_NAME\" TEXT," + // 2: channelName
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"CHANNEL_URL\" TEXT," + // 4: channelUrl
                "\"HEADER_IMAGE_RATIO\" INTEGER NOT NULL ," + // 5: headerImageRatio
                "\"SUB_COLUMNS\" TEXT," + // 6: subColumns
                "\"IS_SELECTED\" INTEGER NOT NULL );"); // 7: isSelected
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_BEAN\"";
        db.execSQL(sql);
    }
}
