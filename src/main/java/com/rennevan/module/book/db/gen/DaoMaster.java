/*
 * Defines the SQLite schema of eight tables at version 52 and opens sessions over it. A DaoMaster
 * wraps one open Database and registers the eight DAO classes so the base class builds their
 * configs; each newSession call passes those configs to a new DaoSession. OpenHelper creates every
 * table when the file is first made, and DevOpenHelper handles an upgrade by dropping and
 * recreating them all. Guarded methods first ask PatchProxy for a replacement and, when one is
 * supported, return its result instead of running their own body.
 */
package com.rennevan.module.book.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Stored in the database file; the literals passed in the constructors and the onCreate log
     * message repeat 52 and must change along with it. A file stored with a lower number triggers
     * onUpgrade when opened.
     */
    public static final int SCHEMA_VERSION = 52;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void createAllTables(Database db, boolean ifNotExists) {
        if (PatchProxy.proxy(new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 242, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // ifNotExists true adds IF NOT EXISTS to each statement, so existing tables and their rows
        // stay; onCreate passes false.
        BookChapterBeanDao.createTable(db, ifNotExists);
        BookChaptersBeanDao.createTable(db, ifNotExists);
        BookRecordBeanDao.createTable(db, ifNotExists);
        BookResourceBeanDao.createTable(db, ifNotExists);
        CacheBookBeanDao.createTable(db, ifNotExists);
        CollBookBeanDao.createTable(db, ifNotExists);
        HistoryReadBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 243, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // onUpgrade passes true, so a table absent from an older schema does not stop the
        // remaining drops.
        BookChapterBeanDao.dropTable(db, ifExists);
        BookChaptersBeanDao.dropTable(db, ifExists);
        BookRecordBeanDao.dropTable(db, ifExists);
        BookResourceBeanDao.dropTable(db, ifExists);
        CacheBookBeanDao.dropTable(db, ifExists);
        CollBookBeanDao.dropTable(db, ifExists);
        HistoryReadBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 244, new Class[]{Context.class, String.class}, DaoSession.class);
        if (proxy.isSupported) {
            return (DaoSession) proxy.result;
        }
        // getWritableDb creates or upgrades the file as needed; with DevOpenHelper an older file
        // loses all its rows before the session exists. The helper object itself is not kept.
        return new DaoMaster(new DevOpenHelper(context, name).getWritableDb()).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this((Database) new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass puts a DaoConfig for that DAO into daoConfigMap; DaoSession looks
        // up all eight, so a new DAO must be registered here as well.
        super(db, 52);
        registerDaoClass(BookChapterBeanDao.class);
        registerDaoClass(BookChaptersBeanDao.class);
        registerDaoClass(BookRecordBeanDao.class);
        registerDaoClass(BookResourceBeanDao.class);
        registerDaoClass(CacheBookBeanDao.class);
        registerDaoClass(CollBookBeanDao.class);
        registerDaoClass(HistoryReadBeanDao.class);
        registerDaoClass(UserBeanDao.class);
    }

    public DaoSession newSession() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 245, new Class[0], DaoSession.class);
        // Uses IdentityScopeType.Session, so within the returned session loading the same key
        // twice gives the same object until clear is called.
        return proxy.isSupported ? (DaoSession) proxy.result : new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 246, new Class[]{IdentityScopeType.class}, DaoSession.class);
        return proxy.isSupported ? (DaoSession) proxy.result : new DaoSession(this.db, type, this.daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        public OpenHelper(Context context, String name) {
            super(context, name, 52);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 52);
        }

        @Override // org.greenrobot.greendao.database.DatabaseOpenHelper
        public void onCreate(Database db) {
            if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 248, new Class[]{Database.class}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("greenDAO", "Creating tables for schema version 52");
            // Plain CREATE TABLE is enough because the file is new here, and onUpgrade calls this
            // only after dropping every table.
            DaoMaster.createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override // org.greenrobot.greendao.database.DatabaseOpenHelper
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            if (PatchProxy.proxy(new Object[]{db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)}, this, changeQuickRedirect, false, 247, new Class[]{Database.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Any upgrade discards every stored row; for example a file at version 51 opened at 52
            // ends with eight empty tables.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
