/*
 * Maps BookChapterBean objects to rows of the BOOK_CHAPTER_BEAN SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates and loads entities. The Properties
 * ordinals fix the column order, and three places depend on it: bindValues writes the field at
 * ordinal n to statement parameter n+1, readEntity and readKey read cursor column offset+n, and
 * createTable must declare the columns in the same order. The static createTable and dropTable
 * methods act on a raw Database and need no DAO instance. Every method except the constructors and
 * isEntityUpdateable first calls PatchProxy.proxy, and when that call reports the method as
 * supported, its result is used and the method's own body does not run. The chapter lookup by
 * bookId builds one parameterized query the first time it runs and keeps it on the DAO for reuse.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.BookChapterBean;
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
 * DAO for table "BOOK_CHAPTER_BEAN".
*/
public class BookChapterBeanDao extends AbstractDao<BookChapterBean, Long> {

    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";
    /**
     * Static and shared by every instance, and passed to each PatchProxy.proxy call in this class,
     * so whatever it holds affects all the patch checks at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity BookChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position: it equals the cursor offset used in
         * readEntity and is one less than the parameter index used in bindValues. The fourth
         * argument marks the primary key, which is set to true only for _id, at position 2.
         */
        public final static Property Link = new Property(0, String.class, "link", false, "LINK");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property _id = new Property(2, Long.class, "_id", true, "_id");
        public final static Property Index = new Property(3, String.class, "index", false, "INDEX");
        public final static Property Cid = new Property(4, int.class, "cid", false, "CID");
        public final static Property SiteKey = new Property(5, String.class, "siteKey", false, "SITE_KEY");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property SiteId = new Property(7, String.class, "siteId", false, "SITE_ID");
        public final static Property TaskName = new Property(8, String.class, "taskName", false, "TASK_NAME");
        public final static Property BookId = new Property(9, String.class, "bookId", false, "BOOK_ID");
        /**
         * These three Java booleans are stored as INTEGER NOT NULL columns that hold 1 or 0.
         */
        public final static Property Unreadble = new Property(10, boolean.class, "unreadble", false, "UNREADBLE");
        public final static Property IsCache = new Property(11, boolean.class, "isCache", false, "IS_CACHE");
        public final static Property IsReaded = new Property(12, boolean.class, "isReaded", false, "IS_READED");
    }

    /**
     * Null until the first bookId lookup builds it under the DAO's lock. After that it is reused
     * for every lookup.
     */
    private Query<BookChapterBean> collBookBean_BookChapterListQuery;

    public BookChapterBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The boolean is handed to PatchProxy boxed as a Byte holding 1 or 0.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 179, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported)
            return;
        // The same prefix goes on the table and on both indexes. With true, running this against
        // an existing schema does nothing. With false, SQLite raises an error because the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" +
                "\"LINK\" TEXT," + // 0: link
                "\"TITLE\" TEXT," + // 1: title
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 2: _id
                "\"INDEX\" TEXT," + // 3: index
                "\"CID\" INTEGER NOT NULL ," + // 4: cid
                "\"SITE_KEY\" TEXT," + // 5: siteKey
                "\"URL\" TEXT," + // 6: url
                "\"SITE_ID\" TEXT," + // 7: siteId
                "\"TASK_NAME\" TEXT," + // 8: taskName
                "\"BOOK_ID\" TEXT," + // 9: bookId
                "\"UNREADBLE\" INTEGER NOT NULL ," + // 10: unreadble
                "\"IS_CACHE\" INTEGER NOT NULL ," + // 11: isCache
                "\"IS_READED\" INTEGER NOT NULL );"); // 12: isReaded
        // The BOOK_ID index serves the BOOK_ID = ? filter built in
        // _queryCollBookBean_BookChapterList.
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_CHAPTER_BEAN_TASK_NAME ON \"BOOK_CHAPTER_BEAN\"" +
                " (\"TASK_NAME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_CHAPTER_BEAN_BOOK_ID ON \"BOOK_CHAPTER_BEAN\"" +
                " (\"BOOK_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 180, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported)
            return;
        // SQLite drops the table's indexes along with the table, so the two indexes need no
        // separate statements.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Parameters are 1-based, so each field goes to its ordinal plus one. For example, _id
     * (ordinal 2) binds to parameter 3 and bookId (ordinal 9) binds to parameter 10.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BookChapterBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 181, new Class[]{DatabaseStatement.class, BookChapterBean.class}, Void.TYPE).isSupported)
            return;
        // Clearing first resets every parameter to NULL. A null field skipped below then stays
        // NULL instead of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(1, link);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        // If _id is null on insert, parameter 3 stays NULL and SQLite assigns a new row id to the
        // INTEGER PRIMARY KEY AUTOINCREMENT column. updateKeyAfterInsert then copies that id back.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(3, _id);
        }
 
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(4, index);
        }
        // cid is a primitive int, so it is always bound, which matches its NOT NULL column.
        stmt.bindLong(5, entity.getCid());
 
        String siteKey = entity.getSiteKey();
        if (siteKey != null) {
            stmt.bindString(6, siteKey);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(8, siteId);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(9, taskName);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(10, bookId);
        }
        // Booleans are written as 1L or 0L. For example, getIsCache() returning true stores 1 in
        // IS_CACHE.
        stmt.bindLong(11, entity.getUnreadble() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsCache() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsReaded() ? 1L: 0L);
    }

    /**
     * This repeats the DatabaseStatement mapping for a raw Android SQLiteStatement. Any change to
     * the columns must be made in both overloads.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BookChapterBean entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 182, new Class[]{SQLiteStatement.class, BookChapterBean.class}, Void.TYPE).isSupported)
            return;
        stmt.clearBindings();
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(1, link);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(3, _id);
        }
 
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(4, index);
        }
        stmt.bindLong(5, entity.getCid());
 
        String siteKey = entity.getSiteKey();
        if (siteKey != null) {
            stmt.bindString(6, siteKey);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(8, siteId);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(9, taskName);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(10, bookId);
        }
        stmt.bindLong(11, entity.getUnreadble() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsCache() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsReaded() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 183, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        // _id is the third column, so the key is read at offset+2. With offset 0 that is column 2,
        // and a NULL there gives a null key.
        return (Long) (proxyResult.isSupported ? proxyResult.result : (cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2)));
    }    

    /** @inheritdoc */
    @Override
    public BookChapterBean readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 184, new Class[]{Cursor.class, Integer.TYPE}, BookChapterBean.class);
        // offset is where this entity's columns begin in the cursor row. CID and the three flag
        // columns are NOT NULL, so they are read without a null check, and getShort(...) != 0
        // turns the stored 1 or 0 back into a boolean.
        return (BookChapterBean) (proxyResult.isSupported ? proxyResult.result : new BookChapterBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // link
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // _id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // index
            cursor.getInt(offset + 4), // cid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // siteKey
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // siteId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // taskName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bookId
            cursor.getShort(offset + 10) != 0, // unreadble
            cursor.getShort(offset + 11) != 0, // isCache
            cursor.getShort(offset + 12) != 0 // isReaded
        ));
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookChapterBean entity, int offset) {
        // Refills an existing entity in place with the same column-to-field mapping that the
        // constructor form uses. Both must change together.
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 185, new Class[]{Cursor.class, BookChapterBean.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        entity.setLink(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIndex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCid(cursor.getInt(offset + 4));
        entity.setSiteKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSiteId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTaskName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBookId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUnreadble(cursor.getShort(offset + 10) != 0);
        entity.setIsCache(cursor.getShort(offset + 11) != 0);
        entity.setIsReaded(cursor.getShort(offset + 12) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(BookChapterBean entity, long rowId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 186, new Class[]{BookChapterBean.class, Long.TYPE}, Long.class);
        if (proxyResult.isSupported)
            return (Long) proxyResult.result;
        // Because _id is the INTEGER PRIMARY KEY, the SQLite rowId of the inserted row is its _id.
        // For example, rowId 42 sets _id to 42 and returns 42 as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BookChapterBean entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 187, new Class[]{BookChapterBean.class}, Long.class);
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
    public boolean hasKey(BookChapterBean entity) {
        boolean z = true;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 188, new Class[]{BookChapterBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The result starts as true and is cleared only when _id is null. An unsaved entity with
        // _id == null therefore reports no key.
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
    
    /** Internal query to resolve the "bookChapterList" to-many relationship of CollBookBean. */
    public List<BookChapterBean> _queryCollBookBean_BookChapterList(String bookId) {
        // Returns every BookChapterBean whose BOOK_ID equals bookId. The query sets no ORDER BY.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 189, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported)
            return (List) proxyResult.result;
        // The lock ensures that concurrent first calls build only one Query. Later calls find the
        // field set and skip the build.
        synchronized (this) {
            if (collBookBean_BookChapterListQuery == null) {
                QueryBuilder<BookChapterBean> queryBuilder = queryBuilder();
                // The null here only marks parameter 0. Each call fills it in with setParameter
                // before running the query.
                queryBuilder.where(Properties.BookId.eq(null));
                collBookBean_BookChapterListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own Query instance, so setting the
        // parameter does not interfere with other threads using the cached query.
        Query<BookChapterBean> query = collBookBean_BookChapterListQuery.forCurrentThread();
        query.setParameter(0, bookId);
        return query.list();
    }

}
