/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers
 * (BookResourcePresenter, AdvBody, NovelDetailActivity, the cache modes of the requests): the
 * store of cached responses by cache key, a table in okgo.db. Each entry keeps the converted
 * object as JSON (Gson) together with its full generic type, so get(key) gives the same kind of
 * object back (e.g. an AdvBean) in a later run of the app.
 */
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private static final Gson GSON = new Gson();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    private SQLiteDatabase db() {
        return DBHelper.getInstance(OkGo.getInstance().getContext()).getWritableDatabase();
    }

    /** The entry saved under key, or null. */
    public synchronized CacheEntity<?> get(String key) {
        if (key == null) return null;
        Cursor c = db().query(DBHelper.TABLE_CACHE, new String[]{"key", "localExpire", "data", "type"},
                "key = ?", new String[]{key}, null, null, null);
        try {
            return c.moveToFirst() ? read(c) : null;
        } finally {
            c.close();
        }
    }

    public synchronized List<CacheEntity<?>> getAll() {
        List<CacheEntity<?>> list = new ArrayList<>();
        Cursor c = db().query(DBHelper.TABLE_CACHE, new String[]{"key", "localExpire", "data", "type"},
                null, null, null, null, "localExpire");
        try {
            while (c.moveToNext()) list.add(read(c));
        } finally {
            c.close();
        }
        return list;
    }

    private static CacheEntity<?> read(Cursor c) {
        return new CacheEntity<Object>(c.getString(0), c.getLong(1), c.getString(2), c.getString(3));
    }

    /**
     * Saves data under key, replacing what was there. type is the data's full type (null: its
     * class). Returns null when the data cannot be written as JSON (nothing is saved then).
     */
    public synchronized <T> CacheEntity<T> replace(String key, T data, Type type) {
        if (key == null || data == null) return null;
        if (type == null || type instanceof TypeVariable) type = data.getClass();
        String json;
        try {
            json = GSON.toJson(data, type);
        } catch (RuntimeException e) {
            return null;
        }
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("localExpire", now);
        values.put("type", encodeType(type));
        values.put("data", json);
        db().replace(DBHelper.TABLE_CACHE, null, values);
        return new CacheEntity<>(key, now, data);
    }

    public synchronized boolean remove(String key) {
        return key != null && db().delete(DBHelper.TABLE_CACHE, "key = ?", new String[]{key}) > 0;
    }

    public synchronized boolean clear() {
        return db().delete(DBHelper.TABLE_CACHE, null, null) > 0;
    }

    // ---- stored data <-> object ----

    /** Turns stored JSON back into an object of the stored type (null when that is impossible). */
    public static Object decode(String json, String typeName) {
        try {
            Type type = typeName == null ? Object.class : new TypeParser(typeName).parse();
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /** The T of Converter<T> that the given converter object implements, or null if unknown. */
    public static Type converterType(Object converter) {
        return converter == null ? null : findConverterArg(converter.getClass(), new HashMap<TypeVariable<?>, Type>());
    }

    private static Type findConverterArg(Type type, Map<TypeVariable<?>, Type> env) {
        Class<?> raw;
        Map<TypeVariable<?>, Type> next = new HashMap<>();
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            raw = (Class<?>) p.getRawType();
            TypeVariable<?>[] vars = raw.getTypeParameters();
            Type[] args = p.getActualTypeArguments();
            for (int i = 0; i < vars.length && i < args.length; i++) {
                next.put(vars[i], substitute(args[i], env));
            }
            if (raw == Converter.class) return next.get(vars[0]);
        } else if (type instanceof Class) {
            raw = (Class<?>) type;
            if (raw == Converter.class) return null;
        } else {
            return null;
        }
        for (Type i : raw.getGenericInterfaces()) {
            Type found = findConverterArg(i, next);
            if (found != null) return found;
        }
        Type sup = raw.getGenericSuperclass();
        return sup == null ? null : findConverterArg(sup, next);
    }

    private static Type substitute(Type t, Map<TypeVariable<?>, Type> env) {
        if (t instanceof TypeVariable) {
            Type bound = env.get(t);
            return bound != null ? bound : t;
        }
        if (t instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) t;
            Type[] args = p.getActualTypeArguments().clone();
            for (int i = 0; i < args.length; i++) args[i] = substitute(args[i], env);
            return TypeToken.getParameterized(p.getRawType(), args).getType();
        }
        return t;
    }

    /** Writes a type as "a.b.Outer$Inner<java.util.List<x.Y>>", read back by TypeParser. */
    static String encodeType(Type t) {
        if (t instanceof Class) return ((Class<?>) t).getName();
        if (t instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) t;
            StringBuilder sb = new StringBuilder(encodeType(p.getRawType())).append('<');
            Type[] args = p.getActualTypeArguments();
            for (int i = 0; i < args.length; i++) {
                if (i > 0) sb.append(',');
                sb.append(encodeType(args[i]));
            }
            return sb.append('>').toString();
        }
        if (t instanceof WildcardType) return encodeType(((WildcardType) t).getUpperBounds()[0]);
        if (t instanceof GenericArrayType) return TypeToken.get(t).getRawType().getName();
        return Object.class.getName();
    }

    private static class TypeParser {
        private final String s;
        private int pos;

        TypeParser(String s) {
            this.s = s;
        }

        Type parse() throws ClassNotFoundException {
            int start = pos;
            while (pos < s.length() && "<>,".indexOf(s.charAt(pos)) < 0) pos++;
            Class<?> raw = Class.forName(s.substring(start, pos), false, CacheManager.class.getClassLoader());
            if (pos < s.length() && s.charAt(pos) == '<') {
                pos++;
                List<Type> args = new ArrayList<>();
                while (true) {
                    args.add(parse());
                    char c = s.charAt(pos++);
                    if (c == '>') break;
                }
                return TypeToken.getParameterized(raw, args.toArray(new Type[0])).getType();
            }
            return raw;
        }
    }
}
