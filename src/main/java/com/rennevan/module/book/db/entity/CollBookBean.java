/*
 * Serializable bookshelf entry that holds book metadata, reading position, update flags, the
 * shelf-edit selection and download state in one object. It also holds two child lists, resources
 * and chapters, that are resolved through a DaoSession. The DAO layer attaches the session through
 * __setDaoSession; until then, or while _id is null, the list getters return empty lists. Each
 * list is queried at most once per instance and cached, so later database changes are not seen
 * through it. The transient lists and session are skipped by Java serialization, so a deserialized
 * copy starts detached, with empty lists on first access.
 */
package com.rennevan.module.book.db.entity;

import com.rennevan.module.book.db.gen.BookChapterBeanDao;
import com.rennevan.module.book.db.gen.BookResourceBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * describe: 收藏的书籍（书架 / 正在阅读，主键 _id）
 */
public class CollBookBean implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 56423411313L;
    /**
     * 书籍ID
     */
    private String _id;

    private String title;

    private String author;

    /**
     * 简介
     */
    private String shortIntro;

    /**
     * 封面
     */
    private String cover;

    /**
     * 当前来源网站ID
     */
    private String siteId;

    /**
     * 最后更新时间（毫秒字符串）
     */
    private String updated;

    /**
     * 最后阅读日期
     */
    private String lastReadDate;

    /**
     * 最后阅读的章节名
     */
    private String lastRead;

    /**
     * 最后阅读的章节序号
     */
    private int lastReadIndex;

    /**
     * 章节总数
     */
    private int chaptersCount;

    /**
     * 最新章节名
     */
    private String lastChapter;

    /**
     * 是否完结
     */
    private int isover;

    /**
     * 分类
     */
    private String category;

    /**
     * 字数
     */
    private String wordNum;

    /**
     * 人气
     */
    private String popularity;

    /**
     * 已缓存章节数
     */
    private int cacheNum;

    /**
     * 是否有更新
     */
    private boolean isUpdate;

    /**
     * 是否本地书籍
     */
    private boolean isLocal;

    /**
     * 是否关注
     */
    private boolean isAttention;

    /**
     * 是否在书架上
     */
    private boolean isShelf;

    /**
     * 章节列表（JSON）
     */
    private String bookChapter;

    /**
     * Stored as a plain string beside bookChapter; nothing here reads or interprets it.
     */
    private String bookChaptersStatus;

    /**
     * 书架编辑时是否选中
     */
    private boolean isSelect;

    /**
     * 当前下载到的章节
     */
    private int downloadCurrentChapter;

    /**
     * 下载的最后一章
     */
    private int downloalLastChapter;

    /**
     * 需要下载的章节数
     */
    private int downloadNeedDownNum;

    /**
     * 下载进度
     */
    private int downloadProgress;

    /**
     * 加入书架的时间
     */
    private long creatTime;

    /**
     * Unrelated to the int downloadProgress; this string is stored and returned exactly as set.
     */
    private String progress;

    /**
     * 下载状态
     */
    private int bookState;

    /**
     * 书籍的资源列表（BookResourceBean.bookId = _id），第一次读取时从数据库装载
     */
    private transient List<BookResourceBean> bookResourceList;

    /**
     * 书籍的章节列表（BookChapterBean.bookId = _id），第一次读取时从数据库装载
     */
    private transient List<BookChapterBean> bookChapterList;

    /**
     * Used to resolve the lists above; set by CollBookBeanDao when the entity is loaded or saved.
     */
    private transient DaoSession daoSession;

    /**
     * Leaves every field at its Java default: Strings null, numbers 0, flags false, lists and
     * session null.
     */
    public CollBookBean() {
    }

    /**
     * Takes all 31 non-transient fields in declaration order; the transient lists and session are
     * not parameters and start null. Many neighbouring parameters share a type, such as the four
     * download ints, so an order mistake still compiles.
     */
    public CollBookBean(String _id, String title, String author, String shortIntro, String cover, String siteId, String updated, String lastReadDate, String lastRead, int lastReadIndex, int chaptersCount, String lastChapter, int isover, String category, String wordNum, String popularity, int cacheNum, boolean isUpdate, boolean isLocal, boolean isAttention, boolean isShelf, String bookChapter, String bookChaptersStatus, boolean isSelect, int downloadCurrentChapter, int downloalLastChapter, int downloadNeedDownNum, int downloadProgress, long creatTime, String progress, int bookState) {
        this._id = _id;
        this.title = title;
        this.author = author;
        this.shortIntro = shortIntro;
        this.cover = cover;
        this.siteId = siteId;
        this.updated = updated;
        this.lastReadDate = lastReadDate;
        this.lastRead = lastRead;
        this.lastReadIndex = lastReadIndex;
        this.chaptersCount = chaptersCount;
        this.lastChapter = lastChapter;
        this.isover = isover;
        this.category = category;
        this.wordNum = wordNum;
        this.popularity = popularity;
        this.cacheNum = cacheNum;
        this.isUpdate = isUpdate;
        this.isLocal = isLocal;
        this.isAttention = isAttention;
        this.isShelf = isShelf;
        this.bookChapter = bookChapter;
        this.bookChaptersStatus = bookChaptersStatus;
        this.isSelect = isSelect;
        this.downloadCurrentChapter = downloadCurrentChapter;
        this.downloalLastChapter = downloalLastChapter;
        this.downloadNeedDownNum = downloadNeedDownNum;
        this.downloadProgress = downloadProgress;
        this.creatTime = creatTime;
        this.progress = progress;
        this.bookState = bookState;
    }

    /**
     * The list getters use _id as the key for finding child rows; while it is null they run no
     * query.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Kept as a String, so comparing two values needs parsing to long first; as text "999" sorts
     * after "1000".
     */
    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getLastReadDate() {
        return lastReadDate;
    }

    public void setLastReadDate(String lastReadDate) {
        this.lastReadDate = lastReadDate;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public int getLastReadIndex() {
        return lastReadIndex;
    }

    /**
     * Independent of lastRead: changing the index does not change the stored chapter name, so both
     * must be set to keep them matching.
     */
    public void setLastReadIndex(int lastReadIndex) {
        this.lastReadIndex = lastReadIndex;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    /**
     * Not derived from the chapter list; it holds whatever was last set, so it can differ from
     * getBookChapters().size().
     */
    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getIsover() {
        return isover;
    }

    public void setIsover(int isover) {
        this.isover = isover;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getWordNum() {
        return wordNum;
    }

    public void setWordNum(String wordNum) {
        this.wordNum = wordNum;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public int getCacheNum() {
        return cacheNum;
    }

    /**
     * Set by callers only; nothing here counts cached chapters or keeps this in step with cacheNum
     * of other rows.
     */
    public void setCacheNum(int cacheNum) {
        this.cacheNum = cacheNum;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public boolean getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public boolean getIsShelf() {
        return isShelf;
    }

    public void setIsShelf(boolean isShelf) {
        this.isShelf = isShelf;
    }

    /**
     * Separate from getBookChapters: this string is stored as given and is never parsed into, or
     * synced with, the chapter rows here.
     */
    public String getBookChapter() {
        return bookChapter;
    }

    public void setBookChapter(String bookChapter) {
        this.bookChapter = bookChapter;
    }

    public String getBookChaptersStatus() {
        return bookChaptersStatus;
    }

    public void setBookChaptersStatus(String bookChaptersStatus) {
        this.bookChaptersStatus = bookChaptersStatus;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    /**
     * Selection is an ordinary non-transient field, so it is passed through the full constructor
     * and kept with the other columns.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * The download ints (current chapter, last chapter, chapters still needed, progress) are set
     * independently; nothing here derives progress from the others or keeps them consistent.
     */
    public int getDownloadCurrentChapter() {
        return downloadCurrentChapter;
    }

    public void setDownloadCurrentChapter(int downloadCurrentChapter) {
        this.downloadCurrentChapter = downloadCurrentChapter;
    }

    public int getDownloalLastChapter() {
        return downloalLastChapter;
    }

    public void setDownloalLastChapter(int downloalLastChapter) {
        this.downloalLastChapter = downloalLastChapter;
    }

    public int getDownloadNeedDownNum() {
        return downloadNeedDownNum;
    }

    public void setDownloadNeedDownNum(int downloadNeedDownNum) {
        this.downloadNeedDownNum = downloadNeedDownNum;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getBookState() {
        return bookState;
    }

    public void setBookState(int bookState) {
        this.bookState = bookState;
    }

    /**
     * getUpdateTime and setUpdateTime are aliases for the updated column.
     */
    public String getUpdateTime() {
        return updated;
    }

    public void setUpdateTime(String updateTime) {
        this.updated = updateTime;
    }

    /**
     * isUpdate/setUpdate and getIsUpdate/setIsUpdate read and write the same field, so a value set
     * under either name is seen by both.
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        this.isUpdate = update;
    }

    /**
     * Shares the isLocal field with getIsLocal/setIsLocal.
     */
    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        this.isLocal = local;
    }

    /**
     * Shares the isSelect field with getIsSelect/setIsSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    /**
     * Loads the book's resource rows on first use. A book that has not been read from or written to
     * the database yet gets an empty list, which callers may fill and hand back through
     * setBookResourceList.
     */
    public List<BookResourceBean> getBookResourceList() {
        // The first check runs without the lock so that repeat reads skip synchronization; the
        // database query also runs outside the lock.
        if (bookResourceList == null) {
            List<BookResourceBean> list = null;
            // For a detached entity or a missing id, no query runs, list stays null and an empty
            // list is cached below.
            if (daoSession != null && _id != null) {
                BookResourceBeanDao dao = daoSession.getBookResourceBeanDao();
                list = dao._queryCollBookBean_BookResourceList(_id);
            }
            // Re-checked under the lock, so if two threads race, the first list stored is kept and
            // the other query's result is dropped.
            synchronized (this) {
                if (bookResourceList == null) {
                    // The result is copied into a new ArrayList, so callers get a list they can
                    // change that is not shared with the query result.
                    bookResourceList = list != null ? new ArrayList<>(list) : new ArrayList<BookResourceBean>();
                }
            }
        }
        return bookResourceList;
    }

    public void setBookResourceList(List<BookResourceBean> bookResourceList) {
        // Replaces the cached list; passing null makes the next getBookResourceList call query
        // again.
        this.bookResourceList = bookResourceList;
    }

    /**
     * Loads the book's chapter rows on first use; an entity that is not attached to the database
     * gets an empty list.
     */
    public List<BookChapterBean> getBookChapters() {
        // Same load-once pattern as getBookResourceList, but there is no setter, so once loaded
        // the list is kept for the life of this instance.
        if (bookChapterList == null) {
            List<BookChapterBean> list = null;
            if (daoSession != null && _id != null) {
                BookChapterBeanDao dao = daoSession.getBookChapterBeanDao();
                // The result is copied below, so adding or removing entries in the returned list
                // changes only this in-memory copy, not the stored rows.
                list = dao._queryCollBookBean_BookChapterList(_id);
            }
            synchronized (this) {
                if (bookChapterList == null) {
                    bookChapterList = list != null ? new ArrayList<>(list) : new ArrayList<BookChapterBean>();
                }
            }
        }
        return bookChapterList;
    }

    /**
     * Called by CollBookBeanDao.attachEntity.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Setting the session does not clear lists already cached, so attaching again does not
        // reload them.
        this.daoSession = daoSession;
    }
}
