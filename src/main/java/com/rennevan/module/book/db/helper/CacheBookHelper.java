/*
 * Stores cached-book records keyed by novel id in the greenDAO table behind CacheBookBeanDao and
 * removes them together with their files on disk. getsInstance binds the static DAO, which every
 * instance method then uses. saveBook copies the id, title, author and cover of a CollBookBean
 * into a new record and writes it with insertOrReplace. removeBookInRx wraps the file delete and
 * the row delete in an Observable, so that work runs only when something subscribes.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.entity.CacheBookBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.gen.CacheBookBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;
import com.rennevan.module.book.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class CacheBookHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static DaoSession daoSession;
    /**
     * Static and assigned only in getsInstance, so it stays null until that method has run once.
     */
    private static CacheBookBeanDao cacheBookBeanDao;
    /**
     * Volatile so the double-checked locking in getsInstance hands other threads a fully built
     * instance.
     */
    private static volatile CacheBookHelper sInstance;

    public CacheBookHelper() {
    }

    public static CacheBookHelper getsInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 306, new Class[0], CacheBookHelper.class);
        if (result.isSupported) {
            return (CacheBookHelper)result.result;
        } else {
            if (sInstance == null) {
                synchronized(CollBookHelper.class) {
                    // The second check inside the lock prevents a second instance, and the DAO is
                    // set before sInstance is published.
                    if (sInstance == null) {
                        daoSession = DaoDbHelper.getInstance().getSession();
                        cacheBookBeanDao = daoSession.getCacheBookBeanDao();
                        sInstance = new CacheBookHelper();
                    }
                }
            }

            return sInstance;
        }
    }

    public CacheBookBean findBookById(String novelId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{novelId}, this, changeQuickRedirect, false, 307, new Class[]{String.class}, CacheBookBean.class);
        // Returns null when no record has this novelId and throws if more than one does.
        return result.isSupported ? (CacheBookBean)result.result : (CacheBookBean)cacheBookBeanDao.queryBuilder().where(CacheBookBeanDao.Properties.NovelId.eq(novelId)).unique();
    }

    public List<CacheBookBean> findAllBooks() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 308, new Class[0], List.class);
        // No conditions, so every cached record is returned.
        return result.isSupported ? (List)result.result : cacheBookBeanDao.queryBuilder().list();
    }

    public void removeBookCache(String novelId) {
        if (!PatchProxy.proxy(new Object[]{novelId}, this, changeQuickRedirect, false, 309, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Deletes every row with this novelId; an id with no rows is a no-op.
            cacheBookBeanDao.queryBuilder().where(CacheBookBeanDao.Properties.NovelId.eq(novelId)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public Observable<String> removeBookInRx(final CacheBookBean cacheBook) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheBook}, this, changeQuickRedirect, false, 310, new Class[]{CacheBookBean.class}, Observable.class);
        // Observable.create defers the work until subscription, and each new subscription repeats
        // both deletes.
        return result.isSupported ? (Observable)result.result : Observable.create(new ObservableOnSubscribe<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (!PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 313, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                    // delete the cached files first, then the database record
                    FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + cacheBook.getNovelId());
                    CacheBookHelper.getsInstance().removeBookCache(cacheBook.getNovelId());
                    // Emits one fixed success message and completes; an exception thrown by either
                    // delete reaches the subscriber through onError instead.
                    emitter.onNext("删除成功");
                    emitter.onComplete();
                }
            }
        });
    }

    public void saveBook(CollBookBean httpBook) {
        if (!PatchProxy.proxy(new Object[]{httpBook}, this, changeQuickRedirect, false, 311, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
            // insertOrReplace overwrites a row that has the same primary key.
            cacheBookBeanDao.insertOrReplace(this.createCacheBookBean(httpBook));
        }
    }

    private CacheBookBean createCacheBookBean(CollBookBean httpBook) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{httpBook}, this, changeQuickRedirect, false, 312, new Class[]{CollBookBean.class}, CacheBookBean.class);
        if (result.isSupported) {
            return (CacheBookBean)result.result;
        } else {
            CacheBookBean cacheBookBean = new CacheBookBean();
            // The CollBookBean's _id becomes novelId, the value that findBookById and
            // removeBookCache match on.
            cacheBookBean.setNovelId(httpBook.get_id());
            cacheBookBean.setTitle(httpBook.getTitle());
            cacheBookBean.setAuthor(httpBook.getAuthor());
            cacheBookBean.setCover(httpBook.getCover());
            return cacheBookBean;
        }
    }

}
