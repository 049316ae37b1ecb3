/*
 * Maps CollBookBean objects to and from rows of the COLL_BOOK_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by a String _id. The ordinals in Properties fix each field's place
 * everywhere: createTable declares the columns in that order, both bindValues overloads bind field
 * n at statement index n+1, and both readEntity methods read it from cursor column offset+n.
 * Writes go from entity through bindValues into a statement, while reads go from a cursor through
 * readEntity into a new or reused entity, and attachEntity gives an entity the DaoSession held
 * here. The static table methods and every overridden method except isEntityUpdateable first pass
 * their arguments to PatchProxy.proxy with the shared static changeQuickRedirect, returning early
 * with its result when that result reports isSupported.
 */
package com.rennevan.module.book.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rennevan.module.book.db.entity.CollBookBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLL_BOOK_BEAN".
 */
public class CollBookBeanDao extends AbstractDao<CollBookBean, String> {

    /**
     * Static and shared by all instances of this DAO; every PatchProxy.proxy call in the class
     * receives it, so it applies to the static table methods and to each instance method alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same table name that createTable and dropTable quote in their SQL; all three must agree.
     */
    public static final String TABLENAME = "COLL_BOOK_BEAN";

    /**
     * Properties of entity CollBookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which must equal the column's position in
         * createTable, one less than its bindValues index, and its cursor offset in readEntity.
         * _id is the only property marked as primary key, matching the TEXT PRIMARY KEY column.
         * Inserting or reordering an entry without changing all four places shifts every later
         * column.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property ShortIntro = new Property(3, String.class, "shortIntro", false, "SHORT_INTRO");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property SiteId = new Property(5, String.class, "siteId", false, "SITE_ID");
        public final static Property Updated = new Property(6, String.class, "updated", false, "UPDATED");
        public final static Property LastReadDate = new Property(7, String.class, "lastReadDate", false, "LAST_READ_DATE");
        public final static Property LastRead = new Property(8, String.class, "lastRead", false, "LAST_READ");
        /**
         * Properties of type int, long or boolean map to columns declared INTEGER NOT NULL, and
         * bindValues binds them unconditionally, so rows written here never hold NULL in those
         * columns.
         */
        public final static Property LastReadIndex = new Property(9, int.class, "lastReadIndex", false, "LAST_READ_INDEX");
        public final static Property ChaptersCount = new Property(10, int.class, "chaptersCount", false, "CHAPTERS_COUNT");
        public final static Property LastChapter = new Property(11, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property Isover = new Property(12, int.class, "isover", false, "ISOVER");
        public final static Property Category = new Property(13, String.class, "category", false, "CATEGORY");
        public final static Property WordNum = new Property(14, String.class, "wordNum", false, "WORD_NUM");
        public final static Property Popularity = new Property(15, String.class, "popularity", false, "POPULARITY");
        public final static Property CacheNum = new Property(16, int.class, "cacheNum", false, "CACHE_NUM");
        /**
         * Boolean properties are stored as INTEGER 1 or 0; for example isUpdate true is written as
         * 1L at index 18 and read back as getShort(offset + 17) != 0.
         */
        public final static Property IsUpdate = new Property(17, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property IsLocal = new Property(18, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property IsAttention = new Property(19, boolean.class, "isAttention", false, "IS_ATTENTION");
        public final static Property IsShelf = new Property(20, boolean.class, "isShelf", false, "IS_SHELF");
        public final static Property BookChapter = new Property(21, String.class, "bookChapter", false, "BOOK_CHAPTER");
        public final static Property BookChaptersStatus = new Property(22, String.class, "bookChaptersStatus", false, "BOOK_CHAPTERS_STATUS");
        public final static Property IsSelect = new Property(23, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property DownloadCurrentChapter = new Property(24, int.class, "downloadCurrentChapter", false, "DOWNLOAD_CURRENT_CHAPTER");
        public final static Property DownloalLastChapter = new Property(25, int.class, "downloalLastChapter", false, "DOWNLOAL_LAST_CHAPTER");
        public final static Property DownloadNeedDownNum = new Property(26, int.class, "downloadNeedDownNum", false, "DOWNLOAD_NEED_DOWN_NUM");
        public final static Property DownloadProgress = new Property(27, int.class, "downloadProgress", false, "DOWNLOAD_PROGRESS");
        public final static Property CreatTime = new Property(28, long.class, "creatTime", false, "CREAT_TIME");
        public final static Property Progress = new Property(29, String.class, "progress", false, "PROGRESS");
        public final static Property BookState = new Property(30, int.class, "bookState", false, "BOOK_STATE");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so entities attached through this instance get no session.
     */
    public CollBookBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps its own reference to the session so attachEntity can hand it to entities.
     */
    public CollBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The boolean travels to PatchProxy.proxy as a Byte, 1 for true and 0 for false, with
        // Boolean.TYPE declared as its parameter type. The receiver is null because the method is
        // static, and the fifth argument true marks it as such.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 231, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing rather than raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here defines the ordinals used by bindValues and readEntity. Text columns
        // allow NULL except _ID; numeric and boolean columns are NOT NULL. Because _ID is NOT
        // NULL, an entity whose _id is null leaves parameter 1 unbound in bindValues, and the
        // insert fails the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"COLL_BOOK_BEAN\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"SHORT_INTRO\" TEXT," + // 3: shortIntro
                "\"COVER\" TEXT," + // 4: cover
                "\"SITE_ID\" TEXT," + // 5: siteId
                "\"UPDATED\" TEXT," + // 6: updated
                "\"LAST_READ_DATE\" TEXT," + // 7: lastReadDate
                "\"LAST_READ\" TEXT," + // 8: lastRead
                "\"LAST_READ_INDEX\" INTEGER NOT NULL ," + // 9: lastReadIndex
                "\"CHAPTERS_COUNT\" INTEGER NOT NULL ," + // 10: chaptersCount
                "\"LAST_CHAPTER\" TEXT," + // 11: lastChapter
                "\"ISOVER\" INTEGER NOT NULL ," + // 12: isover
                "\"CATEGORY\" TEXT," + // 13: category
                "\"WORD_NUM\" TEXT," + // 14: wordNum
                "\"POPULARITY\" TEXT," + // 15: popularity
                "\"CACHE_NUM\" INTEGER NOT NULL ," + // 16: cacheNum
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 17: isUpdate
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 18: isLocal
                "\"IS_ATTENTION\" INTEGER NOT NULL ," + // 19: isAttention
                "\"IS_SHELF\" INTEGER NOT NULL ," + // 20: isShelf
                "\"BOOK_CHAPTER\" TEXT," + // 21: bookChapter
                "\"BOOK_CHAPTERS_STATUS\" TEXT," + // 22: bookChaptersStatus
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 23: isSelect
                "\"DOWNLOAD_CURRENT_CHAPTER\" INTEGER NOT NULL ," + // 24: downloadCurrentChapter
                "\"DOWNLOAL_LAST_CHAPTER\" INTEGER NOT NULL ," + // 25: downloalLastChapter
                "\"DOWNLOAD_NEED_DOWN_NUM\" INTEGER NOT NULL ," + // 26: downloadNeedDownNum
                "\"DOWNLOAD_PROGRESS\" INTEGER NOT NULL ," + // 27: downloadProgress
                "\"CREAT_TIME\" INTEGER NOT NULL ," + // 28: creatTime
                "\"PROGRESS\" TEXT," + // 29: progress
                "\"BOOK_STATE\" INTEGER NOT NULL );"); // 30: bookState
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Same proxy convention as createTable, with the flag packed as a Byte and a null receiver
        // for the static call.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 232, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // With ifExists false and no table present, execSQL raises an SQL error; with true the
        // drop is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLL_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CollBookBean entity) {
        // The fifth argument false marks an instance call, so this DAO is the receiver; any
        // supported result skips all binding below.
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 233, new Class[]{DatabaseStatement.class, CollBookBean.class}, Void.TYPE).isSupported)
            return;
        // Clearing first is what makes the null checks below work: a statement reused for a
        // previous entity would otherwise keep that entity's string in any slot skipped now,
        // whereas after clearing a skipped slot binds as NULL.
        stmt.clearBindings();

        // Statement indexes are 1-based, so field ordinal 0 binds at index 1; each nullable String
        // is bound only when non-null and otherwise stays NULL.
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String shortIntro = entity.getShortIntro();
        if (shortIntro != null) {
            stmt.bindString(4, shortIntro);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(6, siteId);
        }

        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(7, updated);
        }

        String lastReadDate = entity.getLastReadDate();
        if (lastReadDate != null) {
            stmt.bindString(8, lastReadDate);
        }

        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(9, lastRead);
        }
        // Primitive ints are always bound; lastReadIndex, ordinal 9, goes to index 10 as a long.
        stmt.bindLong(10, entity.getLastReadIndex());
        stmt.bindLong(11, entity.getChaptersCount());

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(12, lastChapter);
        }
        // isover is bound as a plain number rather than a 1/0 flag, so whatever int the entity
        // holds is stored unchanged.
        stmt.bindLong(13, entity.getIsover());

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(14, category);
        }

        String wordNum = entity.getWordNum();
        if (wordNum != null) {
            stmt.bindString(15, wordNum);
        }

        String popularity = entity.getPopularity();
        if (popularity != null) {
            stmt.bindString(16, popularity);
        }
        stmt.bindLong(17, entity.getCacheNum());
        // Each boolean becomes 1L or 0L; isUpdate, isLocal, isAttention and isShelf occupy indexes
        // 18 to 21, matching ordinals 17 to 20.
        stmt.bindLong(18, entity.getIsUpdate() ? 1L : 0L);
        stmt.bindLong(19, entity.getIsLocal() ? 1L : 0L);
        stmt.bindLong(20, entity.getIsAttention() ? 1L : 0L);
        stmt.bindLong(21, entity.getIsShelf() ? 1L : 0L);

        String bookChapter = entity.getBookChapter();
        if (bookChapter != null) {
            stmt.bindString(22, bookChapter);
        }

        String bookChaptersStatus = entity.getBookChaptersStatus();
        if (bookChaptersStatus != null) {
            stmt.bindString(23, bookChaptersStatus);
        }
        stmt.bindLong(24, entity.getIsSelect() ? 1L : 0L);
        stmt.bindLong(25, entity.getDownloadCurrentChapter());
        stmt.bindLong(26, entity.getDownloalLastChapter());
        stmt.bindLong(27, entity.getDownloadNeedDownNum());
        stmt.bindLong(28, entity.getDownloadProgress());
        // creatTime is already a long and is bound without narrowing, unlike the int fields
        // widened by bindLong.
        stmt.bindLong(29, entity.getCreatTime());

        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(30, progress);
        }
        // Index 31 is the last of the 31 columns; a statement with fewer parameters would fail on
        // this bind.
        stmt.bindLong(31, entity.getBookState());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CollBookBean entity) {
        // Same binding as the DatabaseStatement overload but for Android's own SQLiteStatement
        // type; both overloads must be kept in step, index for index, or the two write paths would
        // store different rows.
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 234, new Class[]{SQLiteStatement.class, CollBookBean.class}, Void.TYPE).isSupported)
            return;
        // Needed for the same reason as in the other overload: a reused statement must not carry
        // strings from the previous entity.
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String shortIntro = entity.getShortIntro();
        if (shortIntro != null) {
            stmt.bindString(4, shortIntro);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }

        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(6, siteId);
        }

        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(7, updated);
        }

        String lastReadDate = entity.getLastReadDate();
        if (lastReadDate != null) {
            stmt.bindString(8, lastReadDate);
        }

        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(9, lastRead);
        }
        stmt.bindLong(10, entity.getLastReadIndex());
        stmt.bindLong(11, entity.getChaptersCount());

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(12, lastChapter);
        }
        stmt.bindLong(13, entity.getIsover());

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(14, category);
        }

        String wordNum = entity.getWordNum();
        if (wordNum != null) {
            stmt.bindString(15, wordNum);
        }

        String popularity = entity.getPopularity();
        if (popularity != null) {
            stmt.bindString(16, popularity);
        }
        stmt.bindLong(17, entity.getCacheNum());
        stmt.bindLong(18, entity.getIsUpdate() ? 1L : 0L);
        stmt.bindLong(19, entity.getIsLocal() ? 1L : 0L);
        stmt.bindLong(20, entity.getIsAttention() ? 1L : 0L);
        stmt.bindLong(21, entity.getIsShelf() ? 1L : 0L);

        String bookChapter = entity.getBookChapter();
        if (bookChapter != null) {
            stmt.bindString(22, bookChapter);
        }

        String bookChaptersStatus = entity.getBookChaptersStatus();
        if (bookChaptersStatus != null) {
            stmt.bindString(23, bookChaptersStatus);
        }
        stmt.bindLong(24, entity.getIsSelect() ? 1L : 0L);
        stmt.bindLong(25, entity.getDownloadCurrentChapter());
        stmt.bindLong(26, entity.getDownloalLastChapter());
        stmt.bindLong(27, entity.getDownloadNeedDownNum());
        stmt.bindLong(28, entity.getDownloadProgress());
        stmt.bindLong(29, entity.getCreatTime());

        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(30, progress);
        }
        stmt.bindLong(31, entity.getBookState());
    }

    @Override
    public final void attachEntity(CollBookBean entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 235, new Class[]{CollBookBean.class}, Void.TYPE).isSupported)
            return;
        super.attachEntity(entity);
        // Runs after the base class attach so the entity receives this DAO's session; with the
        // one-argument constructor that value is null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        {
            Class[] parameterTypes = new Class[]{Cursor.class, Integer.TYPE};
            Object[] parameters = new Object[]{cursor, new Integer(offset)};
            // The declared return type String.class tells the proxy what result this call expects;
            // a supported result is cast to String and returned in place of the cursor read.
            PatchProxyResult passResult = PatchProxy.proxy(parameters, this, changeQuickRedirect, false, 236, parameterTypes, String.class);
            if (passResult.isSupported) {
                return (java.lang.String) passResult.result;
            }
        }
        // The key is the first selected column, read at offset + 0; a NULL there yields a null key
        // rather than a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CollBookBean readEntity(Cursor cursor, int offset) {
        {
            Class[] parameterTypes = new Class[]{Cursor.class, Integer.TYPE};
            Object[] parameters = new Object[]{cursor, new Integer(offset)};
            // A supported proxy result is returned as the entity, and no cursor columns are read.
            PatchProxyResult passResult = PatchProxy.proxy(parameters, this, changeQuickRedirect, false, 237, parameterTypes, CollBookBean.class);
            if (passResult.isSupported) {
                return (CollBookBean) passResult.result;
            }
        }
        // Builds a fresh entity from 31 consecutive columns starting at offset, so a caller whose
        // query selects other columns first passes their count as offset. Nullable text columns
        // are checked with isNull to give null; numeric columns use getInt or getLong directly;
        // booleans are true for any nonzero value. Constructor argument order must match the
        // Properties ordinals exactly.
        CollBookBean entity = new CollBookBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shortIntro
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // siteId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updated
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastReadDate
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastRead
                cursor.getInt(offset + 9), // lastReadIndex
                cursor.getInt(offset + 10), // chaptersCount
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastChapter
                cursor.getInt(offset + 12), // isover
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // category
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // wordNum
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // popularity
                cursor.getInt(offset + 16), // cacheNum
                cursor.getShort(offset + 17) != 0, // isUpdate
                cursor.getShort(offset + 18) != 0, // isLocal
                cursor.getShort(offset + 19) != 0, // isAttention
                cursor.getShort(offset + 20) != 0, // isShelf
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // bookChapter
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // bookChaptersStatus
                cursor.getShort(offset + 23) != 0, // isSelect
                cursor.getInt(offset + 24), // downloadCurrentChapter
                cursor.getInt(offset + 25), // downloalLastChapter
                cursor.getInt(offset + 26), // downloadNeedDownNum
                cursor.getInt(offset + 27), // downloadProgress
                cursor.getLong(offset + 28), // creatTime
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // progress
                cursor.getInt(offset + 30) // bookState
        );
        // The entity is not attached here; giving it the session is left to attachEntity.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollBookBean entity, int offset) {
        {
            Class[] parameterTypes = new Class[]{Cursor.class, CollBookBean.class, Integer.TYPE};
            Object[] parameters = new Object[]{cursor, entity, new Integer(offset)};
            // Void.TYPE as return type means only isSupported matters; when set, the passed entity
            // is left untouched.
            PatchProxyResult passResult = PatchProxy.proxy(parameters, this, changeQuickRedirect, false, 238, parameterTypes, Void.TYPE);
            if (passResult.isSupported) {
                return;
            }
        }
        // Overwrites every field of an existing entity in column order, so a reused object carries
        // no values from its previous row; each setter mirrors one constructor argument of the
        // other readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShortIntro(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSiteId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdated(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastReadDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastRead(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Numeric columns are read without an isNull check because createTable declares them NOT
        // NULL.
        entity.setLastReadIndex(cursor.getInt(offset + 9));
        entity.setChaptersCount(cursor.getInt(offset + 10));
        entity.setLastChapter(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsover(cursor.getInt(offset + 12));
        entity.setCategory(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWordNum(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPopularity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCacheNum(cursor.getInt(offset + 16));
        // Any nonzero stored value reads as true, so a 2 written by other code would also become
        // true.
        entity.setIsUpdate(cursor.getShort(offset + 17) != 0);
        entity.setIsLocal(cursor.getShort(offset + 18) != 0);
        entity.setIsAttention(cursor.getShort(offset + 19) != 0);
        entity.setIsShelf(cursor.getShort(offset + 20) != 0);
        entity.setBookChapter(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBookChaptersStatus(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsSelect(cursor.getShort(offset + 23) != 0);
        entity.setDownloadCurrentChapter(cursor.getInt(offset + 24));
        entity.setDownloalLastChapter(cursor.getInt(offset + 25));
        entity.setDownloadNeedDownNum(cursor.getInt(offset + 26));
        entity.setDownloadProgress(cursor.getInt(offset + 27));
        // getLong keeps the full 64-bit creatTime, matching the bindLong that wrote it.
        entity.setCreatTime(cursor.getLong(offset + 28));
        entity.setProgress(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBookState(cursor.getInt(offset + 30));
    }

    @Override
    public final String updateKeyAfterInsert(CollBookBean entity, long rowId) {
        {
            Class[] parameterTypes = new Class[]{CollBookBean.class, Long.TYPE};
            Object[] parameters = new Object[]{entity, new Long(rowId)};
            // Long.TYPE in the parameter types matches the boxed rowId passed in parameters.
            PatchProxyResult passResult = PatchProxy.proxy(parameters, this, changeQuickRedirect, false, 239, parameterTypes, String.class);
            if (passResult.isSupported) {
                return (java.lang.String) passResult.result;
            }
        }
        // The key is the entity's own String _id, so the SQLite row id is ignored; entities need
        // their _id set before insert, since nothing here fills it from rowId.
        return entity.get_id();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(CollBookBean entity) {
        {
            Class[] parameterTypes = new Class[]{CollBookBean.class};
            Object[] parameters = new Object[]{entity};
            PatchProxyResult passResult = PatchProxy.proxy(parameters, this, changeQuickRedirect, false, 240, parameterTypes, String.class);
            if (passResult.isSupported) {
                return (java.lang.String) passResult.result;
            }
        }
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(CollBookBean entity) {
        {
            Class[] parameterTypes = new Class[]{CollBookBean.class};
            Object[] parameters = new Object[]{entity};
            PatchProxyResult passResult = PatchProxy.proxy(parameters, this, changeQuickRedirect, false, 241, parameterTypes, Boolean.TYPE);
            if (passResult.isSupported) {
                return ((java.lang.Boolean) passResult.result).booleanValue();
            }
        }
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity. An entity counts as keyed exactly when its _id is non-null.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // A constant true tells AbstractDao that entities of this table can be updated; no proxy
        // check is made before it.
        return true;
    }

}
