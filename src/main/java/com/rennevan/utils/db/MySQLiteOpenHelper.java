/*
 * Opens the greenDAO-generated database and migrates its tables when the schema version changes.
 * onUpgrade hands six DAO classes to MigrationHelper together with a listener. The helper calls
 * back into that listener to drop and recreate tables through DaoMaster. Each overridden method
 * first offers its call to the Robust PatchProxy and returns early if a patch reports it as
 * handled.
 */
package com.rennevan.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rennevan.module.book.db.gen.BookChapterBeanDao;
import com.rennevan.module.book.db.gen.BookRecordBeanDao;
import com.rennevan.module.book.db.gen.CacheBookBeanDao;
import com.rennevan.module.book.db.gen.CollBookBeanDao;
import com.rennevan.module.book.db.gen.DaoMaster;
import com.rennevan.module.book.db.gen.HistoryReadBeanDao;
import com.rennevan.module.book.db.gen.UserBeanDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.greenrobot.greendao.database.Database;

/**
 * 自定义 SQLite Helper
 */

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion only reach the proxy, so the migration below runs the same way
        // for any pair of versions.
        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 3376, new Class[]{Database.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        // The listener routes the drop and create steps to DaoMaster. The class list that follows
        // names the six tables whose DAOs are handed to the migration: chapters, records, cached
        // books, collected books, read history and users.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // The boolean is boxed as a Byte holding 1 or 0 in the argument array, while its
                // declared type in the class array stays Boolean.TYPE.
                if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3377, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported){
                    return;
                }
                // With ifNotExists set, creation skips tables that are already present instead of
                // failing on them.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3378, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported){
                    return;
                }
                // With ifExists set, dropping a table that is absent does not raise an error.
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, BookChapterBeanDao.class, BookRecordBeanDao.class, CacheBookBeanDao.class, CollBookBeanDao.class, HistoryReadBeanDao.class, UserBeanDao.class);
    }
}
