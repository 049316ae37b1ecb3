/*
 * Maps BookChaptersBean objects to rows of the BOOK_CHAPTERS_BEAN SQLite table through greenDAO's
 * AbstractDao, using the same hook pattern as the chapter DAO but with six columns. _id is ordinal
 * 0, so it binds to parameter 1 and is read at cursor offset+0. The other five columns are
 * nullable TEXT, and each is bound only when non-null and read back as null when the cursor holds
 * NULL. Every method except the constructors and isEntityUpdateable first calls PatchProxy.proxy
 * and returns that result when the call reports the method as supported. BOOK_ID is indexed, and
 * this class itself defines no queries.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type is the _id column, which getKey, readKey and updateKeyAfterInsert all work
 * with.
 */
public class BookChaptersBeanDao extends AbstractDao<BookChaptersBean, Long> {

    public static final String TABLENAME = "BOOK_CHAPTERS_BEAN";
    /**
     * Static and shared by every instance. It is passed to each PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity BookChaptersBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position used as the cursor offset, and the parameter
         * index is that position plus one. _id, at position 0, is the only primary-key property.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property SiteId = new Property(2, String.class, "siteId", false, "SITE_ID");
        public final static Property BookId = new Property(3, String.class, "bookId", false, "BOOK_ID");
        public final static Property Chapters = new Property(4, String.class, "chapters", false, "CHAPTERS");
        public final static Property ChaptersStatus = new Property(5, String.class, "chaptersStatus", false, "CHAPTERS_STATUS");
    }


    public BookChaptersBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookChaptersBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists is handed to PatchProxy boxed as a Byte holding 1 or 0.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 190, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // The same prefix guards the table and its index. With true, running this against an
        // existing schema does nothing. With false, SQLite raises an error because the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTERS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"URL\" TEXT," + // 1: url
                "\"SITE_ID\" TEXT," + // 2: siteId
                "\"BOOK_ID\" TEXT," + // 3: bookId
                "\"CHAPTERS\" TEXT," + // 4: chapters
                "\"CHAPTERS_STATUS\" TEXT);"); // 5: chaptersStatus
        // Only BOOK_ID is indexed, so lookups by any other column scan the whole table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_CHAPTERS_BEAN_BOOK_ID ON \"BOOK_CHAPTERS_BEAN\"" +
                " (\"BOOK_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 191, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // SQLite drops BOOK_CHAPTERS_BEAN's index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTERS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Each field binds to its ordinal plus one. For example, url (ordinal 1) binds to parameter 2
     * and chaptersStatus (ordinal 5) binds to parameter 6.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BookChaptersBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 192, new Class[]{DatabaseStatement.class, BookChaptersBean.class}, Void.TYPE).isSupported)
            return;
        // Resets every parameter to NULL, so a null field that is skipped below is stored as NULL
        // and does not keep a previous entity's value.
        stmt.clearBindings();
 
        // A null _id leaves parameter 1 NULL on insert, so SQLite's AUTOINCREMENT assigns the id
        // and updateKeyAfterInsert copies it back.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(3, siteId);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
 
        String chapters = entity.getChapters();
        if (chapters != null) {
            stmt.bindString(5, chapters);
        }
 
        String chaptersStatus = entity.getChaptersStatus();
        if (chaptersStatus != null) {
            stmt.bindString(6, chaptersStatus);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement. A
     * column change must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BookChaptersBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 193, new Class[]{SQLiteStatement.class, BookChaptersBean.class}, Void.TYPE).isSupported)
            return;
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(3, siteId);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
 
        String chapters = entity.getChapters();
        if (chapters != null) {
            stmt.bindString(5, chapters);
        }
 
        String chaptersStatus = entity.getChaptersStatus();
        if (chaptersStatus != null) {
            stmt.bindString(6, chaptersStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 194, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        // _id is the first column, so the key is read at offset+0. A NULL there gives a null key.
        return (Long) (proxyResult.isSupported ? proxyResult.result : (cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)));
    }    

    /** @inheritdoc */
    @Override
    public BookChaptersBean readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 195, new Class[]{Cursor.class, Integer.TYPE}, BookChaptersBean.class);
        // Columns are read in ordinal order starting at offset. Every column is null-checked
        // because none of them is declared NOT NULL.
        return (BookChaptersBean) (proxyResult.isSupported ? proxyResult.result : new BookChaptersBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // siteId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapters
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // chaptersStatus
        ));
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookChaptersBean entity, int offset) {
        // Overwrites all six fields of the given entity with the same mapping that the constructor
        // form uses.
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 196, new Class[]{Cursor.class, BookChaptersBean.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSiteId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapters(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChaptersStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(BookChaptersBean entity, long rowId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 197, new Class[]{BookChaptersBean.class, Long.TYPE}, Long.class);
        if (proxyResult.isSupported)
            return (Long) proxyResult.result;
        // rowId is the new row's INTEGER PRIMARY KEY, so storing it makes the entity's _id match
        // the row. For example, rowId 7 becomes _id 7.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BookChaptersBean entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 198, new Class[]{BookChaptersBean.class}, Long.class);
        if (proxyResult.isSupported)
            return (Long) proxyResult.result;
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BookChaptersBean entity) {
        boolean z = true;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 199, new Class[]{BookChaptersBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Reports a key only when _id is non-null, so an entity that has not been inserted yet
        // reports none.
        if (entity.get_id() == null) {
            z = false;
        }
        return z;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // A constant true that skips the PatchProxy check the other overrides make.
        return true;
    }
    
}
