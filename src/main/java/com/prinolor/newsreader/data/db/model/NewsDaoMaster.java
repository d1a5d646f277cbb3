/*
 * Builds and opens the greenDAO schema for eight entity tables and hands out sessions over it. The
 * constructor registers each DAO class in the inherited daoConfigMap at SCHEMA_VERSION, and
 * newSession passes that map to NewsDaoSession, which builds the DAOs from it. The open helpers
 * create every table when the database file is new. On a version change, DevOpenHelper drops every
 * table and then recreates them, so all stored rows are lost. newDevSession chains these steps
 * together: helper, then writable database, then master, then session.
 */
package com.prinolor.newsreader.data.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class NewsDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the open helpers; raising it makes an existing
     * database go through onUpgrade, which under DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Each DAO creates its own table, and ifNotExists is passed unchanged to all eight.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ChannelBeanDao.createTable(db, ifNotExists);
        LikeBeanDao.createTable(db, ifNotExists);
        ListItemBeanDao.createTable(db, ifNotExists);
        NewsListBeanDao.createTable(db, ifNotExists);
        PageStateDao.createTable(db, ifNotExists);
        ReadListItemDao.createTable(db, ifNotExists);
        StatisticDataBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }

    /**
     * ifExists is passed unchanged to each DAO, so with false a missing table makes its drop
     * statement fail.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChannelBeanDao.dropTable(db, ifExists);
        LikeBeanDao.dropTable(db, ifExists);
        ListItemBeanDao.dropTable(db, ifExists);
        NewsListBeanDao.dropTable(db, ifExists);
        PageStateDao.dropTable(db, ifExists);
        ReadListItemDao.dropTable(db, ifExists);
        StatisticDataBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
    }

    /**
     * Opens a new helper and writable database on every call and returns a session with the
     * default Session identity scope.
     */
    public static NewsDaoSession newDevSession(Context context, String name) {
        Database db = new NewsDaoMaster.DevOpenHelper(context, name).getWritableDb();
        NewsDaoMaster daoMaster = new NewsDaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the raw Android database in greenDAO's Database adapter and then runs the same
     * registration.
     */
    public NewsDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Every DAO class a session needs must be registered here, because NewsDaoSession looks each
     * one up in daoConfigMap and calls clone on the result with no null check.
     */
    public NewsDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChannelBeanDao.class);
        registerDaoClass(LikeBeanDao.class);
        registerDaoClass(ListItemBeanDao.class);
        registerDaoClass(NewsListBeanDao.class);
        registerDaoClass(PageStateDao.class);
        registerDaoClass(ReadListItemDao.class);
        registerDaoClass(StatisticDataBeanDao.class);
        registerDaoClass(UserBeanDao.class);
    }

    @Override
    public NewsDaoSession newSession() {
        // Session scope: the DAOs of this session cache entities by key, so loading the same key
        // twice gives back the same object.
        return new NewsDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public NewsDaoSession newSession(IdentityScopeType type) {
        return new NewsDaoSession(db, type, daoConfigMap);
    }

    /**
     * Leaves onUpgrade to subclasses; only creation is shared.
     */
    public static abstract class OpenHelperBase extends DatabaseOpenHelper {
        public OpenHelperBase(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelperBase(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is enough here because onCreate only runs on a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }

    /** Upgrades by dropping all tables and recreating them. */
    public static class DevOpenHelper extends OpenHelperBase {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // true lets the drop go ahead even when an older schema lacks one of the tables; the
            // drop must come before onCreate, which creates without IF NOT EXISTS.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
