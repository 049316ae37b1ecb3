/*
 * Maps cached-book summaries to and from the SQLite table CACHE_BOOK_BEAN through greenDAO's
 * AbstractDao. Each row is keyed by a text novel id and holds a title, an author, a cover and a
 * last-chapter number. The entity is written with bindValues and read back with readKey and
 * readEntity, all using the column positions in the Properties ordinals. The key is supplied by
 * the caller rather than generated. Each method except the constructors and isEntityUpdateable
 * first offers the call to a Robust PatchProxy hook.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.CacheBookBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String key comes from novelId, so an insert needs it set and updateKeyAfterInsert only
 * returns it unchanged.
 */
public class CacheBookBeanDao extends AbstractDao<CacheBookBean, String> {
    /**
     * This field is static and starts null. Each patchable method passes it to PatchProxy.proxy
     * with a fixed index, 221 to 230 in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "CACHE_BOOK_BEAN";

    /**
     * Ordinal equals cursor offset and bind index minus one: LastChapter has ordinal 4, so it is
     * bound at index 5 and read at offset + 4. Declaration order here is alphabetical, not column
     * order.
     */
    public static class Properties {
        public static final Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public static final Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public static final Property LastChapter = new Property(4, Integer.TYPE, "lastChapter", false, "LAST_CHAPTER");
        public static final Property NovelId = new Property(0, String.class, "novelId", true, "NOVEL_ID");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
    }

    public CacheBookBeanDao(DaoConfig config) {
        super(config);
    }

    public CacheBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false the statement is CREATE TABLE "CACHE_BOOK_BEAN" ("NOVEL_ID" TEXT
     * PRIMARY KEY NOT NULL ,"TITLE" TEXT,"AUTHOR" TEXT,"COVER" TEXT,"LAST_CHAPTER" INTEGER NOT
     * NULL );. This order must match the ordinals.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // A supported patch result means the patch handles table creation and nothing is executed
        // here.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 221, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(constraint);
        sb.append('\"');
        sb.append(TABLENAME);
        sb.append("\" (");
        sb.append('\"');
        sb.append("NOVEL_ID");
        // The caller must supply the text primary key, since NOT NULL forbids an empty key and no
        // value is generated.
        sb.append("\" TEXT PRIMARY KEY NOT NULL ,");
        sb.append('\"');
        sb.append("TITLE");
        sb.append("\" TEXT,");
        sb.append('\"');
        sb.append("AUTHOR");
        sb.append("\" TEXT,");
        sb.append('\"');
        sb.append("COVER");
        sb.append("\" TEXT,");
        sb.append('\"');
        sb.append("LAST_CHAPTER");
        sb.append("\" INTEGER NOT NULL );");
        db.execSQL(sb.toString());
    }

    /**
     * ifExists decides whether a missing table is silently ignored or raises a SQLite error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 222, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append('\"');
        sb.append(TABLENAME);
        sb.append('\"');
        db.execSQL(sb.toString());
    }

    /**
     * The statement is reused for each entity, so clearBindings resets every parameter to NULL
     * first; each null text field below is then written as NULL instead of an earlier row's value.
     */
    public final void bindValues(DatabaseStatement stmt, CacheBookBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 223, new Class[]{DatabaseStatement.class, CacheBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
        String novelId = entity.getNovelId();
        // A null novelId leaves parameter 1 NULL, and the NOT NULL primary key rejects the row.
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
        // lastChapter is a primitive int and is always bound, widened to long.
        stmt.bindLong(5, (long) entity.getLastChapter());
    }

    /**
     * This raw Android statement overload must keep the same index-to-field mapping as the
     * DatabaseStatement version.
     */
    public final void bindValues(SQLiteStatement stmt, CacheBookBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 224, new Class[]{SQLiteStatement.class, CacheBookBean.class}, Void.TYPE).isSupported) {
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
        stmt.bindLong(5, (long) entity.getLastChapter());
    }

    /**
     * The key is the column at offset + 0. A NULL there gives a null key.
     */
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 225, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (cursor.isNull(offset + 0)) {
            return null;
        } else {
            return cursor.getString(offset + 0);
        }
    }

    /**
     * Text columns map NULL to null, while LAST_CHAPTER is read with getInt, relying on its NOT
     * NULL constraint. For example, with offset 0 a row ("n1", "T", NULL, "c.png", 20) gives
     * novelId "n1", title "T", author null, cover "c.png" and lastChapter 20.
     */
    public CacheBookBean readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 226, new Class[]{Cursor.class, Integer.TYPE}, CacheBookBean.class);
        if (result.isSupported) {
            return (CacheBookBean) result.result;
        }
        CacheBookBean entity = new CacheBookBean(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.getInt(offset + 4));
        return entity;
    }

    /**
     * Writes the same five columns into an existing object, as a refresh of a loaded entity needs.
     */
    public void readEntity(Cursor cursor, CacheBookBean entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 227, new Class[]{Cursor.class, CacheBookBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.setNovelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastChapter(cursor.getInt(offset + 4));
    }

    /**
     * rowId is unused, because the key was already chosen by the caller as novelId.
     */
    public final String updateKeyAfterInsert(CacheBookBean entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 228, new Class[]{CacheBookBean.class, Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return entity.getNovelId();
    }

    /**
     * A null entity produces a null key rather than an exception.
     */
    public String getKey(CacheBookBean entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 229, new Class[]{CacheBookBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (entity != null) {
            return entity.getNovelId();
        } else {
            return null;
        }
    }

    /**
     * Returns true exactly when novelId is non-null.
     */
    public boolean hasKey(CacheBookBean entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 230, new Class[]{CacheBookBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (entity.getNovelId() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tells AbstractDao that rows of this type may be updated and refreshed in place. Unlike the
     * other methods, it has no patch hook.
     */
    public final boolean isEntityUpdateable() {
        return true;
    }
}
