/*
 * Wraps greenDAO access to BookChapterBean rows behind a lazily created singleton. getsInstance
 * takes the shared DaoSession from DaoDbHelper once and caches both it and the chapter DAO in
 * static fields, so every instance method relies on getsInstance having run. Writes use the cached
 * DAO, except the bulk save, which queues an insert-or-replace transaction on greenDAO's async
 * session and returns before it completes. Reads filter by BookId, optionally also by IsCache or
 * Cid, and return a list, a single bean, or an Observable that queries when subscribed. Each
 * method first offers the call to the Robust redirect.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.gen.BookChapterBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class BookChapterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile matters because daoSession and bookChapterBeanDao are assigned before sInstance. A
     * thread that sees a non-null sInstance without taking the lock therefore also sees both
     * fields set.
     */
    private static volatile BookChapterHelper sInstance;
    /**
     * Assigned only inside getsInstance; the instance methods use it without a null check.
     */
    private static DaoSession daoSession;
    private static BookChapterBeanDao bookChapterBeanDao;

    /**
     * Singleton pattern
     *
     * @return BookChapterHelper
     */
    public static BookChapterHelper getsInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 270, new Class[0], BookChapterHelper.class);
        if (proxy.isSupported) {
            return (BookChapterHelper) proxy.result;
        }
        // Double-checked locking. The outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (BookChapterHelper.class) {
                if (sInstance == null) {
                    daoSession = DaoDbHelper.getInstance().getSession();
                    bookChapterBeanDao = daoSession.getBookChapterBeanDao();
                    sInstance = new BookChapterHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 使用greenDao的异步Session去保存章节列表到数据库
     * @param chapters 需要保存的章节
     */
    public void saveBookChaptersWithAsync(final List<BookChapterBean> chapters) {
        if (PatchProxy.proxy(new Object[]{chapters}, this, changeQuickRedirect, false, 271, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The async session runs the transaction on a background thread, so this returns before
        // any row is written. An exception in the transaction does not reach the caller, and the
        // list is read only when the work runs, so it should not be changed meanwhile.
        daoSession.startAsyncSession()
                .runInTx(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 280, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Each chapter replaces any existing row with the same primary key, and
                        // new ones are inserted.
                        daoSession.getBookChapterBeanDao()
                                .insertOrReplaceInTx(chapters);
                    }
                });
    }

    /**
     * 保存章节到数据库
     * @param bean 需要保存的章节
     */
    public void saveBookChapter(BookChapterBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 272, new Class[]{BookChapterBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // update only rewrites an existing row matched by the bean's primary key; a bean with no
        // row yet is not inserted.
        bookChapterBeanDao.update(bean);
    }

    /**
     * 更新章节到数据库
     *
     * @param list 需要保存的章节
     */
    public void updateBookChapters(List<BookChapterBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 273, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // All beans are updated in one transaction; as with update, rows that do not exist are not
        // added.
        bookChapterBeanDao.updateInTx(list);
    }

    /**
     * 数据库删除某书的所有章节
     * @param bookId 章节所属书 ID
     */
    public void removeBookChapters(String bookId) {
        if (PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 274, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs a single DELETE for every row with this BOOK_ID. Objects the DAO already loaded
        // stay cached in its identity scope even though their rows are gone.
        bookChapterBeanDao.queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 获取当前书籍的所有章节
     * @param bookId 章节所属书 ID
     * @return 章节列表
     */
    public Observable<List<BookChapterBean>> findBookChaptersInRx(final String bookId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 275, new Class[]{String.class}, Observable.class);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }
        // Nothing is queried until subscription. Each subscriber triggers a fresh query on the
        // subscribing thread and receives the list through onNext.
        return Observable.create(new ObservableOnSubscribe<List<BookChapterBean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<List<BookChapterBean>> e) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 281, new Class[]{ObservableEmitter.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                e.onNext(daoSession.getBookChapterBeanDao()
                        .queryBuilder()
                        .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                        .list());
            }
        });

    }

    /**
     * 获取当前书籍的所有章节
     * @param bookId 章节所属书 ID
     * @return 章节列表
     */
    public List<BookChapterBean> findBookChapters(String bookId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 276, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return daoSession.getBookChapterBeanDao()
                .queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .list();
    }

    /**
     * 获取已下载的章节列表
     * @param bookId 书籍 ID
     * @return 下载章节列表
     */
    public List<BookChapterBean> findBookChapterWithCacheByBookId(String bookId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 277, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Both conditions must hold, so only chapters of this book whose IsCache column is true
        // are returned.
        return daoSession.getBookChapterBeanDao()
                .queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId), BookChapterBeanDao.Properties.IsCache.eq(true))
                .list();
    }

    /**
     * 通过章节的 id, 去获取对应的章节信息
     *
     * @param bookId 数目 ID
     * @param cid    章节 ID
     * @return 对应的章节
     */
    public BookChapterBean findBookChapterByCid(String bookId, String cid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, cid}, this, changeQuickRedirect, false, 278, new Class[]{String.class, String.class}, BookChapterBean.class);
        if (proxy.isSupported) {
            return (BookChapterBean) proxy.result;
        }
        // Loads all chapters of the book and compares cid with String.valueOf of each bean's
        // getCid, returning the first match or null. For example, cid "12" matches a bean whose
        // getCid is 12. A null cid throws NullPointerException once the list is not empty.
        List<BookChapterBean> bookChapterBeans = daoSession.getBookChapterBeanDao()
                .queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .list();
        BookChapterBean chapterBean = null;
        for (BookChapterBean bookChapterBean : bookChapterBeans) {
            if (cid.equals(String.valueOf(bookChapterBean.getCid()))) {
                chapterBean = bookChapterBean;
                break;
            }
        }
        return chapterBean;
    }

    /**
     * 通过章节的 Index, 去获取对应的章节信息（按章节 Cid 匹配）
     *
     * @param bookId 数目 ID
     * @param index  章节 index
     * @return 对应的章节
     */
    public BookChapterBean findBookChapterByIndex(String bookId, String index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, index}, this, changeQuickRedirect, false, 279, new Class[]{String.class, String.class}, BookChapterBean.class);
        if (proxy.isSupported) {
            return (BookChapterBean) proxy.result;
        }
        // A null index is queried as Cid 0, and a non-numeric index throws NumberFormatException.
        // unique returns null when no row matches and throws if more than one row does.
        return daoSession.getBookChapterBeanDao()
                .queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId), BookChapterBeanDao.Properties.Cid.eq(Integer.parseInt(index == null ? "0" : index)))
                .unique();
    }

}
