/*
 * Wraps greenDAO access to BookChaptersBean rows behind a lazily created singleton. getsInstance
 * takes the DaoSession from DaoDbHelper once and caches it and the DAO in static fields that the
 * instance methods use unchecked. Saves are either an asynchronous bulk insert-or-replace on
 * greenDAO's async session or a synchronous single insert-or-replace; updates touch only existing
 * rows, and removal deletes all of a book's rows in one statement. Reads filter by BookId, and one
 * lookup also by SiteId, returning a list, a single record or an Observable. Each method first
 * offers the call to the Robust redirect.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.gen.BookChaptersBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class BookChaptersHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so that a thread that reads a non-null instance without the lock also sees the two
     * static fields assigned before it.
     */
    private static volatile BookChaptersHelper sInstance;
    private static DaoSession daoSession;
    private static BookChaptersBeanDao bookChapterBeanDao;

    /**
     * Singleton pattern
     *
     * @return BookChaptersHelper
     */
    public static BookChaptersHelper getsInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 282, new Class[0], BookChaptersHelper.class);
        if (proxy.isSupported) {
            return (BookChaptersHelper) proxy.result;
        }
        // Double-checked locking. The inner test stops two threads that both saw null from each
        // fetching the session and building an instance.
        if (sInstance == null) {
            synchronized (BookChaptersHelper.class) {
                if (sInstance == null) {
                    daoSession = DaoDbHelper.getInstance().getSession();
                    bookChapterBeanDao = daoSession.getBookChaptersBeanDao();
                    sInstance = new BookChaptersHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 使用greenDao的异步Session去保存章节列表到数据库
     * @param chapters 需要保存的章节
     */
    public void saveBookChaptersWithAsync(final List<BookChaptersBean> chapters) {
        if (PatchProxy.proxy(new Object[]{chapters}, this, changeQuickRedirect, false, 283, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Queued on a background thread, so this returns before the rows are written. Failures do
        // not reach the caller, and the list is read only when the work runs.
        daoSession.startAsyncSession()
                .runInTx(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 292, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        daoSession.getBookChaptersBeanDao()
                                .insertOrReplaceInTx(chapters);
                    }
                });
    }

    /**
     * 保存章节到数据库
     * @param bean 需要保存的章节
     */
    public void saveBookChapter(BookChaptersBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 284, new Class[]{BookChaptersBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the async save, this runs on the caller's thread. It inserts the bean or
        // overwrites the row with the same primary key.
        bookChapterBeanDao.insertOrReplace(bean);
    }

    /**
     * 更新章节到数据库
     *
     * @param list 需要保存的章节
     */
    public void updateBookChapters(List<BookChaptersBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 285, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Updates all beans in one transaction; beans with no existing row are not added.
        bookChapterBeanDao.updateInTx(list);
    }

    /**
     * 数据库删除某书的所有章节
     * @param bookId 章节所属书 ID
     */
    public void removeBookChapters(String bookId) {
        if (PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 286, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Deletes every row with this BOOK_ID in SQL. Objects already loaded stay in the DAO's
        // identity scope.
        bookChapterBeanDao.queryBuilder()
                .where(BookChaptersBeanDao.Properties.BookId.eq(bookId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 获取当前书籍的所有章节
     * @param bookId 章节所属书 ID
     * @return 章节列表
     */
    public Observable<List<BookChaptersBean>> findBookChaptersInRx(final String bookId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 287, new Class[]{String.class}, Observable.class);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }
        // Each subscription runs a new query on the subscribing thread and emits the list through
        // onNext.
        return Observable.create(new ObservableOnSubscribe<List<BookChaptersBean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<List<BookChaptersBean>> e) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 293, new Class[]{ObservableEmitter.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                e.onNext(daoSession.getBookChaptersBeanDao()
                        .queryBuilder()
                        .where(BookChaptersBeanDao.Properties.BookId.eq(bookId))
                        .list());
            }
        });

    }

    /**
     * 获取当前书籍的所有章节
     * @param bookId 章节所属书 ID
     * @return 章节列表
     */
    public List<BookChaptersBean> findBookChapters(String bookId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 288, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return daoSession.getBookChaptersBeanDao()
                .queryBuilder()
                .where(BookChaptersBeanDao.Properties.BookId.eq(bookId))
                .list();
    }

    /**
     * 获取某书的最后一条章节记录
     * @param bookId 书籍 ID
     * @return 对应的章节记录
     */
    public BookChaptersBean findBookChapter(String bookId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 289, new Class[]{String.class}, BookChaptersBean.class);
        if (proxy.isSupported) {
            return (BookChaptersBean) proxy.result;
        }
        // With rows present, the last one in list order is returned; for rows A, B and C that is
        // C. No ORDER BY is set, so the order is whatever SQLite yields. On an empty result, the
        // same filter is run again with unique, which returns null if there are still no rows.
        List list  = bookChapterBeanDao.queryBuilder()
                .where(BookChaptersBeanDao.Properties.BookId.eq(bookId))
                .list();

        if (list == null || list.isEmpty()) {
            return bookChapterBeanDao.queryBuilder()
                    .where(BookChaptersBeanDao.Properties.BookId.eq(bookId))
                    .unique();
        } else {
            return (BookChaptersBean) list.get(list.size() -1);
        }

    }

    /**
     * 按书籍和站点获取章节记录
     * @param bookId 书籍 ID
     * @param siteId 站点 ID，为 null 时按空串查询
     * @return 对应的章节记录
     */
    public BookChaptersBean findBookChapter(String bookId, String siteId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, siteId}, this, changeQuickRedirect, false, 290, new Class[]{String.class, String.class}, BookChaptersBean.class);
        if (proxy.isSupported) {
            return (BookChaptersBean) proxy.result;
        }
        // A null siteId is queried as the empty string. Rows whose SITE_ID is NULL never match,
        // because SQL equality does not match NULL. unique throws if more than one row matches.
        if (siteId == null) {
            siteId = "";
        }
        return bookChapterBeanDao.queryBuilder()
                .where(BookChaptersBeanDao.Properties.BookId.eq(bookId), BookChaptersBeanDao.Properties.SiteId.eq(siteId))
                .unique();
    }

    /**
     * 获取书籍的章节记录
     * @param bookId 书籍 ID
     * @return 章节记录列表
     */
    public List<BookChaptersBean> findBookChapterWithCacheByBookId(String bookId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 291, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // No cache column is checked here; every record of the book is returned, with the same
        // filter as findBookChapters.
        return daoSession.getBookChaptersBeanDao()
                .queryBuilder()
                .where(BookChaptersBeanDao.Properties.BookId.eq(bookId))
                .list();
    }

}
