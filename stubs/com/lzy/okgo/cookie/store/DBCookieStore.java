/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers
 * (utils/okgo/OkGoUtil): the cookie store. Cookies are held in memory; persistent cookies (with an
 * expiry) are also kept in the "cookie" table of okgo.db and loaded again in the next run. Expired
 * cookies are dropped.
 */
package com.lzy.okgo.cookie.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lzy.okgo.db.DBHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore {
    private final DBHelper dbHelper;
    /** name|domain|path -> cookie */
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public DBCookieStore(Context context) {
        dbHelper = DBHelper.getInstance(context);
        // Each row is rebuilt with Cookie.Builder from separate columns, whereas OkGo's cookie
        // store reads back serialized cookie objects from its table.
        Cursor c = dbHelper.getReadableDatabase().query(DBHelper.TABLE_COOKIE,
                new String[]{"name", "value", "expiresAt", "domain", "path", "secure", "httpOnly", "hostOnly"},
                null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                Cookie.Builder b = new Cookie.Builder().name(c.getString(0)).value(c.getString(1))
                        .expiresAt(c.getLong(2)).path(c.getString(4));
                if (c.getInt(7) != 0) b.hostOnlyDomain(c.getString(3));
                else b.domain(c.getString(3));
                if (c.getInt(5) != 0) b.secure();
                if (c.getInt(6) != 0) b.httpOnly();
                Cookie cookie = b.build();
                cookies.put(key(cookie), cookie);
            }
        } finally {
            c.close();
        }
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }

    /**
     * The url argument is ignored here: cookies are kept by name, domain and path and found again
     * in loadCookie through Cookie.matches(url), while OkGo's DBCookieStore files them under
     * url.host().
     */
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long now = System.currentTimeMillis();
        for (Cookie cookie : newCookies) {
            String key = key(cookie);
            String[] where = {cookie.name(), cookie.domain(), cookie.path()};
            if (cookie.expiresAt() < now) {
                // an expired cookie from the server deletes the stored one
                cookies.remove(key);
                db.delete(DBHelper.TABLE_COOKIE, "name = ? AND domain = ? AND path = ?", where);
                continue;
            }
            cookies.put(key, cookie);
            if (cookie.persistent()) {
                ContentValues v = new ContentValues();
                v.put("name", cookie.name());
                v.put("value", cookie.value());
                v.put("expiresAt", cookie.expiresAt());
                v.put("domain", cookie.domain());
                v.put("path", cookie.path());
                v.put("secure", cookie.secure() ? 1 : 0);
                v.put("httpOnly", cookie.httpOnly() ? 1 : 0);
                v.put("hostOnly", cookie.hostOnly() ? 1 : 0);
                db.replace(DBHelper.TABLE_COOKIE, null, v);
            } else {
                db.delete(DBHelper.TABLE_COOKIE, "name = ? AND domain = ? AND path = ?", where);
            }
        }
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = cookies.values().iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
                dbHelper.getWritableDatabase().delete(DBHelper.TABLE_COOKIE, "name = ? AND domain = ? AND path = ?",
                        new String[]{cookie.name(), cookie.domain(), cookie.path()});
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    public synchronized List<Cookie> getAllCookie() {
        return new ArrayList<>(cookies.values());
    }
}
