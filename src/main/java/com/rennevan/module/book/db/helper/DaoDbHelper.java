package com.rennevan.module.book.db.helper;

import android.database.sqlite.SQLiteDatabase;

import com.rennevan.base.MyApp;
import com.rennevan.module.book.db.gen.DaoMaster;
import com.rennevan.module.book.db.gen.DaoSession;
import com.rennevan.utils.db.MySQLiteOpenHelper;

/**
 * Opens the app's database once (tables are created or migrated by MySQLiteOpenHelper) and hands
 * out the shared DaoSession.
 */
public class DaoDbHelper {
    private static final String DB_NAME = "novel_book.db";

    private static volatile DaoDbHelper sInstance;
    private SQLiteDatabase mDb;
    private DaoMaster mDaoMaster;
    private DaoSession mSession;

    private DaoDbHelper() {
        MySQLiteOpenHelper openHelper = new MySQLiteOpenHelper(MyApp.getAppContext(), DB_NAME, null);
        mDb = openHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(mDb);
        mSession = mDaoMaster.newSession();
    }

    public static DaoDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (DaoDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new DaoDbHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }
}
