/*
 * Replacement for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn), written for this
 * project from its caller (utils/db/MySQLiteOpenHelper.onUpgrade): keeps the rows of the given
 * DAOs' tables across a greenDAO schema upgrade. Each existing table is copied to a temporary
 * table, the listener drops and re-creates all tables in the new schema, then the columns the old
 * and new table have in common are copied back (a new NOT NULL column without default gets 0 or
 * '') and the temporary tables are dropped. Runs inside the open helper's upgrade transaction.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MigrationHelper {
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        // 1. keep the old rows
        List<String> kept = new ArrayList<>();
        for (String table : tables) {
            if (!tableExists(db, table)) continue;
            String temp = table + TEMP_SUFFIX;
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("CREATE TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
            kept.add(table);
        }
        // 2. the new schema
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        // 3. rows back into the new tables
        for (String table : kept) {
            String temp = table + TEMP_SUFFIX;
            Map<String, ColumnInfo> newColumns = columns(db, table);
            Map<String, ColumnInfo> oldColumns = columns(db, temp);
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (ColumnInfo column : newColumns.values()) {
                String value;
                if (oldColumns.containsKey(column.name)) {
                    value = "\"" + column.name + "\"";
                } else if (column.notNull && column.defaultValue == null) {
                    value = column.type.toUpperCase().contains("TEXT") ? "''" : "0";
                } else {
                    continue;
                }
                if (into.length() > 0) {
                    into.append(',');
                    select.append(',');
                }
                into.append('"').append(column.name).append('"');
                select.append(value);
            }
            if (into.length() > 0) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + select + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    private static Map<String, ColumnInfo> columns(Database db, String table) {
        Map<String, ColumnInfo> result = new LinkedHashMap<>();
        Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int name = c.getColumnIndex("name");
            int type = c.getColumnIndex("type");
            int notNull = c.getColumnIndex("notnull");
            int dflt = c.getColumnIndex("dflt_value");
            while (c.moveToNext()) {
                ColumnInfo info = new ColumnInfo();
                info.name = c.getString(name);
                info.type = c.isNull(type) ? "" : c.getString(type);
                info.notNull = c.getInt(notNull) != 0;
                info.defaultValue = c.isNull(dflt) ? null : c.getString(dflt);
                result.put(info.name, info);
            }
        } finally {
            c.close();
        }
        return result;
    }

    private static class ColumnInfo {
        String name;
        String type;
        boolean notNull;
        String defaultValue;
    }
}
