/*
 * Maps reading-position records to and from the SQLite table BOOK_RECORD_BEAN through greenDAO's
 * AbstractDao. Each record is keyed by a text book id and holds a chapter number, a page position
 * and two optional text fields. AbstractDao writes a record by calling bindValues on a prepared
 * statement and reads one through readKey and readEntity at a cursor offset. Each of these methods
 * takes its column positions from the ordinals in Properties. Each method except the constructors
 * and isEntityUpdateable first offers the call to a Robust PatchProxy hook, which can answer in
 * its place.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.BookRecordBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is String and comes straight from the entity's bookId, so the database never
 * assigns this key; updateKeyAfterInsert only echoes it back.
 */
public class BookRecordBeanDao extends AbstractDao<BookRecordBean, String> {
    /**
     * This field is static and starts null. Each patchable method passes it to PatchProxy.proxy
     * together with a fixed method index, 200 to 209 in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "BOOK_RECORD_BEAN";

    /**
     * Each ordinal is a column position, equal to the cursor offset and one less than the bind
     * index: Oid has ordinal 3, so it is bound at index 4 and read at offset + 3. The constants
     * are declared alphabetically rather than in ordinal order.
     */
    public static class Properties {
        public static final Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public static final Property Chapter = new Property(1, Integer.TYPE, "chapter", false, "CHAPTER");
        public static final Property Cid = new Property(4, String.class, "cid", false, "CID");
        public static final Property Oid = new Property(3, String.class, "oid", false, "OID");
        public static final Property PagePos = new Property(2, Integer.TYPE, "pagePos", false, "PAGE_POS");
    }

    public BookRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public BookRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * For ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "BOOK_RECORD_BEAN"
     * ("BOOK_ID" TEXT PRIMARY KEY NOT NULL ,. The columns must appear in ordinal order, because
     * binding and reading use that order.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When the patch hook reports the call as supported, the table is left to the patch and
        // nothing is executed here.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 200, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(constraint);
        sb.append('\"');
        sb.append(TABLENAME);
        sb.append("\" (");
        sb.append('\"');
        sb.append("BOOK_ID");
        sb.append("\" TEXT PRIMARY KEY NOT NULL ,");
        sb.append('\"');
        sb.append("CHAPTER");
        sb.append("\" INTEGER NOT NULL ,");
        sb.append('\"');
        sb.append("PAGE_POS");
        // The two integer columns are NOT NULL, which matches the always-bound primitive int
        // fields; OID and CID accept NULL.
        sb.append("\" INTEGER NOT NULL ,");
        sb.append('\"');
        sb.append("OID");
        sb.append("\" TEXT,");
        sb.append('\"');
        sb.append("CID");
        sb.append("\" TEXT);");
        db.execSQL(sb.toString());
    }

    /**
     * With ifExists false the statement is DROP TABLE "BOOK_RECORD_BEAN", and SQLite raises an
     * error if the table is missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 201, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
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
     * Fills parameters 1 to 5 in column order for an insert or update. Statements are reused, so
     * clearBindings runs first; it resets every parameter to NULL so that a null field from this
     * entity cannot inherit the previous row's value.
     */
    public final void bindValues(DatabaseStatement stmt, BookRecordBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 202, new Class[]{DatabaseStatement.class, BookRecordBean.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
        String bookId = entity.getBookId();
        // A null bookId leaves parameter 1 NULL, and the NOT NULL primary key then rejects the
        // row.
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        // Chapter and pagePos are primitive ints, so they are always bound, widened to long.
        stmt.bindLong(2, (long) entity.getChapter());
        stmt.bindLong(3, (long) entity.getPagePos());
        String oid = entity.getOid();
        if (oid != null) {
            stmt.bindString(4, oid);
        }
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(5, cid);
        }
    }

    /**
     * This raw Android statement overload must bind the same indexes as the DatabaseStatement
     * overload above; otherwise rows written by the two paths would differ.
     */
    public final void bindValues(SQLiteStatement stmt, BookRecordBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 203, new Class[]{SQLiteStatement.class, BookRecordBean.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, (long) entity.getChapter());
        stmt.bindLong(3, (long) entity.getPagePos());
        String oid = entity.getOid();
        if (oid != null) {
            stmt.bindString(4, oid);
        }
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(5, cid);
        }
    }

    /**
     * The key is the first selected column, at offset + 0. A SQL NULL there yields a null key.
     */
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 204, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (cursor.isNull(offset + 0)) {
            return null;
        } else {
            return cursor.getString(offset + 0);
        }
    }

    /**
     * Builds a new entity from five consecutive columns starting at offset. The text columns map
     * NULL to null. The integer columns use getInt directly, which the NOT NULL schema relies on.
     * For example, with offset 0 a row ("b1", 3, 12, NULL, "c9") gives bookId "b1", chapter 3,
     * pagePos 12, oid null and cid "c9".
     */
    public BookRecordBean readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 205, new Class[]{Cursor.class, Integer.TYPE}, BookRecordBean.class);
        if (result.isSupported) {
            return (BookRecordBean) result.result;
        }
        BookRecordBean entity = new BookRecordBean(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), cursor.getInt(offset + 1), cursor.getInt(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        return entity;
    }

    /**
     * Overwrites all five fields of an existing entity from the same columns, so a refresh reuses
     * the object instead of allocating a new one.
     */
    public void readEntity(Cursor cursor, BookRecordBean entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 206, new Class[]{Cursor.class, BookRecordBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapter(cursor.getInt(offset + 1));
        entity.setPagePos(cursor.getInt(offset + 2));
        entity.setOid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * rowId is ignored because the key is the caller-supplied bookId, not SQLite's row id.
     */
    public final String updateKeyAfterInsert(BookRecordBean entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 207, new Class[]{BookRecordBean.class, Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return entity.getBookId();
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    public String getKey(BookRecordBean entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 208, new Class[]{BookRecordBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    /**
     * Returns true exactly when bookId is non-null.
     */
    public boolean hasKey(BookRecordBean entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 209, new Class[]{BookRecordBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (entity.getBookId() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tells AbstractDao that rows of this type may be updated and refreshed in place. It has no
     * patch hook.
     */
    public final boolean isEntityUpdateable() {
        return true;
    }
}
