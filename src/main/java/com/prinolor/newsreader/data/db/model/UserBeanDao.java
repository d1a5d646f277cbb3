/*
 * Converts UserBean objects to and from USER_BEAN rows for greenDAO's AbstractDao. The bindValues
 * overloads fill insert and update statements, readEntity builds or refills an entity from a
 * cursor, and updateKeyAfterInsert stores the generated id in the entity. The id and the eight
 * text columns follow one order across Properties, both bindValues overloads, both readEntity
 * overloads and createTable, with each statement index one above its ordinal. For example, token
 * is ordinal 8, cursor column offset + 8 and statement index 9. Each text field is nullable on
 * both write and read, so a null field is still null after a save and a load.
 */
package com.prinolor.newsreader.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prinolor.newsreader.localdb.entity.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps UserBean to table USER_BEAN, with a Long primary key.
 */
public class UserBeanDao extends AbstractDao<UserBean, Long> {
    /* mapping entity to column names */
    public static class Properties {
        /**
         * Ordinals must stay in step with createTable column order and readEntity offsets.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Nickname is ordinal 1, so it is read from offset + 1 and bound at index 2.
         */
        public static final Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public static final Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public static final Property Account = new Property(3, String.class, "account", false, "ACCOUNT");
        /**
         * Phone through Token are String properties; none of them is a key and none has a NOT NULL
         * column.
         */
        public static final Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public static final Property Region = new Property(5, String.class, "region", false, "REGION");
        public static final Property City = new Property(6, String.class, "city", false, "CITY");
        public static final Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        /**
         * Token is the last ordinal, so a new column would take ordinal 9 and statement index 10.
         */
        public static final Property Token = new Property(8, String.class, "token", false, "TOKEN");
    }

    /**
     * Matches the table name spelled out in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "USER_BEAN";

    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    public UserBeanDao(DaoConfig config, NewsDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Clearing first keeps values from the previous entity out of unbound slots.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the key unbound, so SQLite assigns it on insert.
        if (id != null)
            stmt.bindLong(1, id);
        // Each null string below leaves its index unbound, which SQLite stores as NULL, so setting
        // a field to null clears its column on update.
        String nickname = entity.getNickname();
        if (nickname != null)
            stmt.bindString(2, nickname);
        String avatar = entity.getAvatar();
        if (avatar != null)
            stmt.bindString(3, avatar);
        String account = entity.getAccount();
        if (account != null)
            stmt.bindString(4, account);
        String phone = entity.getPhone();
        if (phone != null)
            stmt.bindString(5, phone);
        String region = entity.getRegion();
        if (region != null)
            stmt.bindString(6, region);
        String city = entity.getCity();
        if (city != null)
            stmt.bindString(7, city);
        String birthday = entity.getBirthday();
        if (birthday != null)
            stmt.bindString(8, birthday);
        String token = entity.getToken();
        // Index 9 is the last parameter and must line up with the ninth column the statement
        // lists.
        if (token != null)
            stmt.bindString(9, token);
    }

    /**
     * Uses the same indexes and null rules as the SQLiteStatement overload. A field added to only
     * one overload would make the two paths store different rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Must match the SQLiteStatement overload binding for binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
            stmt.bindLong(1, id);
        String nickname = entity.getNickname();
        if (nickname != null)
            stmt.bindString(2, nickname);
        String avatar = entity.getAvatar();
        if (avatar != null)
            stmt.bindString(3, avatar);
        String account = entity.getAccount();
        if (account != null)
            stmt.bindString(4, account);
        String phone = entity.getPhone();
        if (phone != null)
            stmt.bindString(5, phone);
        String region = entity.getRegion();
        if (region != null)
            stmt.bindString(6, region);
        String city = entity.getCity();
        if (city != null)
            stmt.bindString(7, city);
        String birthday = entity.getBirthday();
        if (birthday != null)
            stmt.bindString(8, birthday);
        String token = entity.getToken();
        if (token != null)
            stmt.bindString(9, token);
    }

    /**
     * Returns null for a null entity and for one that has never been inserted or loaded.
     */
    @Override
    public Long getKey(UserBean entity) {
        if (entity != null)
            return entity.getId();
        else
            return null;
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // True after updateKeyAfterInsert or a load has set the id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Every column, the id included, goes through isNull so that NULL comes back as null. With
        // offset 3, the id is read from column 3 and token from column 11.
        UserBean entity = new UserBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // account
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // region
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // city
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birthday
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // token
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Refills an existing entity with the same offsets as the constructing overload; any field
        // left out here would keep its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRegion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // Writes the row id back so the entity can be updated or deleted afterwards.
        entity.setId(rowId);
        // The returned row id becomes the key of the entity that was just inserted.
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the id column is read, so the key can be had without reading the eight text
        // columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps the ids of deleted rows from being reused. Only _id has a
        // constraint; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NICKNAME\" TEXT," + // 1: nickname
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"ACCOUNT\" TEXT," + // 3: account
                "\"PHONE\" TEXT," + // 4: phone
                "\"REGION\" TEXT," + // 5: region
                "\"CITY\" TEXT," + // 6: city
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"TOKEN\" TEXT );"); // 8: token
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }
}
