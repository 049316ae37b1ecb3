/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers:
 * one cached response, stored by db/CacheManager under its cache key together with the time it
 * was saved. The data is kept as JSON and turned back into its object when first asked for.
 */
package com.lzy.okgo.cache;

import com.lzy.okgo.db.CacheManager;

public class CacheEntity<T> {
    /** Cache time meaning "never expires". */
    public static final long CACHE_NEVER_EXPIRE = -1;

    private final String key;
    private final long localExpire;
    private T data;
    private String json;
    private String type;

    /** An entry built from a live object (just saved). */
    public CacheEntity(String key, long localExpire, T data) {
        this.key = key;
        this.localExpire = localExpire;
        this.data = data;
    }

    /** An entry read back from the store; the data is decoded lazily. */
    public CacheEntity(String key, long localExpire, String json, String type) {
        this.key = key;
        this.localExpire = localExpire;
        this.json = json;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    /** When the entry was saved (System.currentTimeMillis()). */
    public long getLocalExpire() {
        return localExpire;
    }

    @SuppressWarnings("unchecked")
    public synchronized T getData() {
        if (data == null && json != null) {
            data = (T) CacheManager.decode(json, type);
            json = null;
        }
        return data;
    }

    /** True when the entry is older than cacheTime (a negative cacheTime never expires). */
    public boolean checkExpire(long cacheTime, long now) {
        return cacheTime >= 0 && now - localExpire > cacheTime;
    }

    @Override
    public String toString() {
        return "CacheEntity{key='" + key + "', localExpire=" + localExpire + "}";
    }
}
