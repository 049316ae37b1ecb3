/*
 * Maps download-source records to and from the SQLite table BOOK_RESOURCE_BEAN through greenDAO's
 * AbstractDao, with a Long row id as key that SQLite assigns on insert. Each record holds a book
 * id, a site id, a site key and a download count. Writes flow through bindValues and reads through
 * readKey and readEntity, all using the column positions given by the Properties ordinals. After
 * an insert, updateKeyAfterInsert stores the new row id back in the entity. The class also
 * provides a lazily built, cached query that lists every resource row whose BOOK_ID matches a
 * given id. Each method except the constructors and isEntityUpdateable first offers the call to a
 * Robust PatchProxy hook.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.BookResourceBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Unlike the other two DAOs, this one has a generated numeric key, so _id may be null before the
 * first insert.
 */
public class BookResourceBeanDao extends AbstractDao<BookResourceBean, Long> {
    /**
     * This field is static and starts null. Each patchable method passes it to PatchProxy.proxy
     * with a fixed index, 210 to 220 here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The BOOK_ID query is built once and cached here. The synchronized block in
     * _queryCollBookBean_BookResourceList guards its creation.
     */
    private Query<BookResourceBean> collBookBean_BookResourceListQuery;
    public static final String TABLENAME = "BOOK_RESOURCE_BEAN";

    /**
     * Each ordinal gives the cursor offset and the bind index minus one. For example, DownloadNum
     * has ordinal 4, so it is bound at index 5 and read at offset + 4.
     */
    public static class Properties {
        public static final Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public static final Property DownloadNum = new Property(4, Integer.TYPE, "downloadNum", false, "DOWNLOAD_NUM");
        public static final Property SiteId = new Property(2, String.class, "siteId", false, "SITE_ID");
        public static final Property SiteKey = new Property(3, String.class, "siteKey", false, "SITE_KEY");
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
    }

    public BookResourceBeanDao(DaoConfig config) {
        super(config);
    }

    public BookResourceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "BOOK_RESOURCE_BEAN"
     * ("_id" INTEGER PRIMARY KEY AUTOINCREMENT ,. Column order must match the ordinals.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 210, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(constraint);
        sb.append('\"');
        sb.append(TABLENAME);
        sb.append("\" (");
        sb.append('\"');
        sb.append("_id");
        // Because of AUTOINCREMENT, an insert that leaves _id NULL gets a new row id from SQLite.
        sb.append("\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        sb.append('\"');
        sb.append("BOOK_ID");
        sb.append("\" TEXT,");
        sb.append('\"');
        sb.append("SITE_ID");
        sb.append("\" TEXT,");
        sb.append('\"');
        sb.append("SITE_KEY");
        sb.append("\" TEXT,");
        sb.append('\"');
        sb.append("DOWNLOAD_NUM");
        sb.append("\" INTEGER NOT NULL );");
        db.execSQL(sb.toString());
    }

    /**
     * Without IF EXISTS, dropping a table that is absent makes SQLite raise an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 211, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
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
     * clearBindings resets every parameter to NULL. Each null field then stays NULL instead of
     * keeping a value bound for an earlier entity on this reused statement.
     */
    public final void bindValues(DatabaseStatement stmt, BookResourceBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 212, new Class[]{DatabaseStatement.class, BookResourceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 NULL, which asks SQLite to assign the key; a set _id
        // writes or replaces that exact row id.
        if (_id != null) {
            stmt.bindLong(1, _id.longValue());
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(3, siteId);
        }
        String siteKey = entity.getSiteKey();
        if (siteKey != null) {
            stmt.bindString(4, siteKey);
        }
        // downloadNum is a primitive int, so it is always bound; this matches its NOT NULL column.
        stmt.bindLong(5, (long) entity.getDownloadNum());
    }

    /**
     * This overload must bind the same five indexes as the DatabaseStatement version above.
     */
    public final void bindValues(SQLiteStatement stmt, BookResourceBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 213, new Class[]{SQLiteStatement.class, BookResourceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id.longValue());
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(3, siteId);
        }
        String siteKey = entity.getSiteKey();
        if (siteKey != null) {
            stmt.bindString(4, siteKey);
        }
        stmt.bindLong(5, (long) entity.getDownloadNum());
    }

    /**
     * Reads the key from offset + 0 and boxes it as a Long, returning null when the column is
     * NULL.
     */
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 214, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else if (cursor.isNull(offset + 0)) {
            return null;
        } else {
            return Long.valueOf(cursor.getLong(offset + 0));
        }
    }

    /**
     * The constructor receives the columns in ordinal order. For example, with offset 0 a row (7,
     * "b1", "s2", NULL, 4) gives _id 7, bookId "b1", siteId "s2", siteKey null and downloadNum 4.
     */
    public BookResourceBean readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 215, new Class[]{Cursor.class, Integer.TYPE}, BookResourceBean.class);
        if (result.isSupported) {
            return (BookResourceBean) result.result;
        }
        BookResourceBean entity = new BookResourceBean(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.getInt(offset + 4));
        return entity;
    }

    /**
     * Same column mapping as the constructor path, but written into an existing entity, as a
     * refresh of a loaded object needs.
     */
    public void readEntity(Cursor cursor, BookResourceBean entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 216, new Class[]{Cursor.class, BookResourceBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.set_id(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSiteId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSiteKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDownloadNum(cursor.getInt(offset + 4));
    }

    /**
     * Copies SQLite's new row id into the entity, so later updates and deletes can find the row.
     * Inserting an entity with a null _id and getting rowId 15 leaves _id at 15 and returns 15.
     */
    public final Long updateKeyAfterInsert(BookResourceBean entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 217, new Class[]{BookResourceBean.class, Long.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        entity.set_id(rowId);
        return Long.valueOf(rowId);
    }

    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet.
     */
    public Long getKey(BookResourceBean entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 218, new Class[]{BookResourceBean.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * False means the entity has no row id yet.
     */
    public boolean hasKey(BookResourceBean entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 219, new Class[]{BookResourceBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (entity.get_id() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tells AbstractDao that rows of this type may be updated and refreshed in place.
     */
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Lists every resource row whose BOOK_ID equals collBookId, in the order the database returns
     * them; an id with no rows gives an empty list.
     */
    public List<BookResourceBean> _queryCollBookBean_BookResourceList(String collBookId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collBookId}, this, changeQuickRedirect, false, 220, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The lock makes sure that concurrent first calls build and store only one shared query
        // object.
        synchronized (this) {
            if (this.collBookBean_BookResourceListQuery == null) {
                QueryBuilder<BookResourceBean> queryBuilder = queryBuilder();
                // The null passed to eq only reserves parameter 0; the real id is set on each call
                // below.
                queryBuilder.where(Properties.BookId.eq(null));
                this.collBookBean_BookResourceListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting parameter 0
        // here cannot change the value another thread is using.
        Query<BookResourceBean> query = this.collBookBean_BookResourceListQuery.forCurrentThread();
        query.setParameter(0, (Object) collBookId);
        return query.list();
    }
}
