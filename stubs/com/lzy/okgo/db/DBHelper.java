/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers:
 * the SQLite database ("okgo.db") behind the response cache (db/CacheManager) and the cookie
 * store (cookie/store/DBCookieStore).
 */
package com.lzy.okgo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "okgo.db";
    public static final String TABLE_CACHE = "cache";
    public static final String TABLE_COOKIE = "cookie";
    private static final int DB_VERSION = 1;

    private static DBHelper instance;

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only the cache and cookie tables are made, with plain columns; OkGo's helper also
        // creates download and upload tables and stores serialized objects.
        db.execSQL("CREATE TABLE " + TABLE_CACHE + " (key TEXT PRIMARY KEY, localExpire INTEGER, type TEXT, data TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_COOKIE + " (name TEXT, domain TEXT, path TEXT, value TEXT, expiresAt INTEGER,"
                + " secure INTEGER, httpOnly INTEGER, hostOnly INTEGER, PRIMARY KEY (name, domain, path))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CACHE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COOKIE);
        onCreate(db);
    }
}
