/*
 * Maps HistoryReadBean objects to rows of the HISTORY_READ_BEAN table, keyed by the novel id text.
 * createTable and dropTable build the DDL, and DaoMaster calls them for the whole schema. On
 * writes the bindValues methods copy the six fields into statement parameters in column order; on
 * reads readKey and both readEntity methods pull the same six columns from a cursor starting at a
 * given offset. Properties, the CREATE statement, the bind indexes and the cursor offsets all
 * follow one order, so a column change must be made in each of them.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.HistoryReadBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HistoryReadBeanDao extends AbstractDao<HistoryReadBean, String> {
    public static final String TABLENAME = "HISTORY_READ_BEAN";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // org.greenrobot.greendao.AbstractDao
    public String getKey(HistoryReadBean entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 258, new Class[]{HistoryReadBean.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getNovelId();
        }
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public boolean hasKey(HistoryReadBean entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 259, new Class[]{HistoryReadBean.class}, Boolean.TYPE);
        // Unlike getKey, this dereferences entity, so it must be non-null; a bean whose novelId is
        // null counts as having no key.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : entity.getNovelId() != null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinal n is the zero-based cursor position and n+1 the bind index; for example Cover is
     * ordinal 3, bound at index 4 and read at offset+3.
     */
    public static class Properties {
        public static final Property NovelId = new Property(0, String.class, "novelId", true, "NOVEL_ID");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public static final Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public static final Property LastRead = new Property(4, String.class, "lastRead", false, "LAST_READ");
        /**
         * Long.TYPE marks a primitive long, which matches the NOT NULL column and lets it be read
         * without an isNull check.
         */
        public static final Property LastReadTime = new Property(5, Long.TYPE, "lastReadTime", false, "LAST_READ_TIME");
    }

    public HistoryReadBeanDao(DaoConfig config) {
        super(config);
    }

    public HistoryReadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        if (PatchProxy.proxy(new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 250, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        // Appends nothing when false, giving a plain CREATE TABLE that fails if the table already
        // exists.
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        // NOVEL_ID is the text primary key, so a row's key is not the rowid SQLite assigns;
        // LAST_READ_TIME is the only other NOT NULL column.
        sb.append("\"HISTORY_READ_BEAN\" (\"NOVEL_ID\" TEXT PRIMARY KEY NOT NULL ,\"TITLE\" TEXT,\"AUTHOR\" TEXT,\"COVER\" TEXT,\"LAST_READ\" TEXT,\"LAST_READ_TIME\" INTEGER NOT NULL );");
        db.execSQL(sb.toString());
    }

    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 251, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("\"HISTORY_READ_BEAN\"");
        db.execSQL(sb.toString());
    }

    public final void bindValues(DatabaseStatement stmt, HistoryReadBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 252, new Class[]{DatabaseStatement.class, HistoryReadBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first matters because the statement is reused: a null field skips its bind, and
        // without the clear that parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        String novelId = entity.getNovelId();
        // A null novelId leaves parameter 1 NULL, which the NOT NULL primary key rejects on
        // insert.
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(5, lastRead);
        }
        // Always bound, because the primitive long cannot be null.
        stmt.bindLong(6, entity.getLastReadTime());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(SQLiteStatement stmt, HistoryReadBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 253, new Class[]{SQLiteStatement.class, HistoryReadBean.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(5, lastRead);
        }
        stmt.bindLong(6, entity.getLastReadTime());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, Integer.valueOf(offset)}, this, changeQuickRedirect, false, 254, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The key is the first column of the entity's block, hence offset + 0.
        int i = offset + 0;
        if (cursor.isNull(i)) {
            return null;
        }
        return cursor.getString(i);
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final String updateKeyAfterInsert(HistoryReadBean entity, long rowId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, Long.valueOf(rowId)}, this, changeQuickRedirect, false, 257, new Class[]{HistoryReadBean.class, Long.TYPE}, String.class);
        // rowId is ignored: the key is the NOVEL_ID text the caller already set, not the rowid.
        return proxy.isSupported ? (String) proxy.result : entity.getNovelId();
    }

    public HistoryReadBean readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, Integer.valueOf(offset)}, this, changeQuickRedirect, false, 255, new Class[]{Cursor.class, Integer.TYPE}, HistoryReadBean.class);
        // Columns are read at offset through offset+5 in constructor argument order; each text
        // column maps SQL NULL to null, while LAST_READ_TIME is read directly. For example with
        // offset 2, TITLE comes from cursor column 3.
        return proxy.isSupported ? (HistoryReadBean) proxy.result : new HistoryReadBean(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), cursor.getLong(offset + 5));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public void readEntity(Cursor cursor, HistoryReadBean entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, Integer.valueOf(offset)}, this, changeQuickRedirect, false, 256, new Class[]{Cursor.class, HistoryReadBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites every field of the given bean in place, using the same offsets as the other
        // readEntity, so a NULL column clears the matching field.
        int i = offset + 0;
        entity.setNovelId(cursor.isNull(i) ? null : cursor.getString(i));
        int i2 = offset + 1;
        entity.setTitle(cursor.isNull(i2) ? null : cursor.getString(i2));
        int i3 = offset + 2;
        entity.setAuthor(cursor.isNull(i3) ? null : cursor.getString(i3));
        int i4 = offset + 3;
        entity.setCover(cursor.isNull(i4) ? null : cursor.getString(i4));
        int i5 = offset + 4;
        entity.setLastRead(cursor.isNull(i5) ? null : cursor.getString(i5));
        entity.setLastReadTime(cursor.getLong(offset + 5));
    }
}
