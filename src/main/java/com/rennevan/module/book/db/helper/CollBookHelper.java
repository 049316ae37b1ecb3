/*
 * Keeps the bookshelf table of books through a greenDAO session: saving, updating, querying,
 * removing books with their cached files, and merging a server book list into the shelf. A lazily
 * built singleton loads the DAO session and book DAO into static fields that every instance method
 * uses, so getsInstance has to run before any other method. Each method first asks Robust's
 * PatchProxy whether a loaded patch takes the call and, if so, returns the patched result instead.
 * Rows stay in the table when taken off the shelf; the IsShelf flag decides what shelf queries
 * return, and the shelf limit of 100 counts only those rows.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.gen.CollBookBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;
import com.rennevan.module.book.utils.FileUtils;
import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.okgo.subscribe.NetBookObserver;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.Property;
import org.json.JSONException;
import org.json.JSONObject;

public class CollBookHelper {
    /**
     * Robust hook field, left unset in this class; it is passed to every PatchProxy.proxy call so
     * an installed patch can replace the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 数据库操作类
     * 书籍表
     */
    private static CollBookBeanDao collBookBeanDao;

    /**
     * Used by the async save methods to open greenDAO async sessions and to reach the chapter DAO.
     */
    private static DaoSession daoSession;

    /**
     * volatile so the double-checked locking in getsInstance never hands another thread a
     * half-built instance.
     */
    private static volatile CollBookHelper sInstance = null;


    /**
     * Public, but building an instance this way does not load the static DAO fields; only
     * getsInstance does.
     */
    public CollBookHelper() {

    }


    public static CollBookHelper getsInstance() {
        // If a patch takes the call, its result is returned and none of the setup below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 314, new Class[0], CollBookHelper.class);
        if (proxy.isSupported) {
            return (CollBookHelper) proxy.result;
        }
        // Double-checked locking: the unlocked test skips the lock once the instance exists, and
        // the locked test stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (CollBookHelper.class) {
                if (sInstance == null) {
                    sInstance = new CollBookHelper();
                    daoSession = DaoDbHelper.getInstance().getSession();
                    collBookBeanDao = daoSession.getCollBookBeanDao();
                }
            }
        }
        // Runs on every call, so a session or DAO that is null after the instance exists is loaded
        // again here rather than left empty.
        if (daoSession == null) {
            daoSession = DaoDbHelper.getInstance().getSession();
        }
        if (collBookBeanDao == null) {
            collBookBeanDao = daoSession.getCollBookBeanDao();
        }
        return sInstance;
    }


    /**
     * 保存对象
     */
    public boolean saveBook(CollBookBean collBook) {
        // insertOrReplace writes by primary key, so saving a book already stored overwrites its
        // row. No shelf limit is checked here, and the result is true unless a patch returns
        // something else.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collBook}, this, changeQuickRedirect, false, 315, new Class[]{CollBookBean.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        collBookBeanDao.insertOrReplace(collBook);
        return true;
    }

    /**
     * 保存书籍
     */
    public boolean saveBooks(List<CollBookBean> books) {
        // The limit compares the current shelf count plus the list size against 100; e.g. 97
        // shelved plus 4 given is 101, so a toast shows, false is returned and nothing is written.
        // The sum does not look for ids already on the shelf, so re-saving one of 100 shelved
        // books also returns false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{books}, this, changeQuickRedirect, false, 316, new Class[]{List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (findAllBooks().size() + books.size() > 100) {
            MyToastUtil.show("您书架里的书太多啦，已经放不下了哦~");
            return false;
        }
        collBookBeanDao.insertOrReplaceInTx(books);
        return true;
    }

    /**
     * Same transactional write as saveBooks but with no shelf limit and no toast.
     */
    public void saveAllBook(List<CollBookBean> books) {
        if (PatchProxy.proxy(new Object[]{books}, this, changeQuickRedirect, false, 317, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        collBookBeanDao.insertOrReplaceInTx(books);
    }

    public boolean saveBookWithAsync(final CollBookBean bean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 318, new Class[]{CollBookBean.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // runInTx queues the work on greenDAO's async session and returns at once, so the true
        // below only means the write was queued, not that it finished.
        daoSession.startAsyncSession().runInTx(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 338, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Chapters go to their own table only when present; the Gson line below still runs
                // when the list is null and then stores the JSON text null.
                if (bean.getBookChapters() != null) {
                    CollBookHelper.daoSession.getBookChapterBeanDao().insertOrReplaceInTx(bean.getBookChapters());
                }
                // The chapter list is also kept on the book row as a JSON string before the book
                // is written.
                bean.setBookChapter(new Gson().toJson(bean.getBookChapters()));
                CollBookHelper.collBookBeanDao.insertOrReplace(bean);
            }
        });
        return true;
    }

    public void updataBook(CollBookBean books) {
        if (PatchProxy.proxy(new Object[]{books}, this, changeQuickRedirect, false, 319, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike insertOrReplace, update only changes a row that already exists for the book's
        // key.
        collBookBeanDao.update(books);
    }

    public void saveBooksWithAsync(final List<CollBookBean> beans) {
        if (PatchProxy.proxy(new Object[]{beans}, this, changeQuickRedirect, false, 320, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fire-and-forget: the caller gets no result and no shelf limit applies. Each book's
        // chapters are written first, then all books in one call, all inside one async
        // transaction.
        daoSession.startAsyncSession().runInTx(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 339, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                for (CollBookBean collBookBean : beans) {
                    if (collBookBean.getBookChapters() != null) {
                        CollBookHelper.daoSession.getBookChapterBeanDao().insertOrReplaceInTx(collBookBean.getBookChapters());
                    }
                }
                CollBookHelper.collBookBeanDao.insertOrReplaceInTx(beans);
            }
        });
    }

    public void removeBookInRxFromShelf(CollBookBean book) {
        if (PatchProxy.proxy(new Object[]{book}, this, changeQuickRedirect, false, 321, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Soft removal: the row, its cache and its reading record stay, but with IsShelf false and
        // state 0 the shelf queries stop returning it. Despite the name it runs at once on the
        // calling thread, with no Observable.
        book.setIsShelf(false);
        book.setBookState(0);
        updataBook(book);
    }

    public Observable<String> removeBookInRx(final CollBookBean bean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 322, new Class[]{CollBookBean.class}, Observable.class);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }
        // Cold Observable: nothing is deleted until someone subscribes, and the subscriber chooses
        // the thread. Observable.create sends any exception thrown in subscribe to onError.
        return Observable.create(new ObservableOnSubscribe<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 340, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cache location is the cache root path with the book id appended directly.
                FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + bean.get_id());
                //小说缓存章节列表删除
                CacheBookHelper.getsInstance().removeBookCache(bean.get_id());
                //阅读数据库进度删除
                BookRecordHelper.getsInstance().removeBook(bean.get_id());
                // The row is deleted last, so if an earlier step throws, the book row is still
                // there and onError receives the failure.
                collBookBeanDao.delete(bean);
                e.onNext("删除成功");
                e.onComplete();
            }
        });
    }

    public Observable<String> removeBookCacheInRx(final CollBookBean bean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 323, new Class[]{CollBookBean.class}, Observable.class);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }
        // Clears only the downloaded content and chapter rows; the book row and reading record
        // stay, so the book remains on the shelf.
        return Observable.create(new ObservableOnSubscribe<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 341, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                    return;
                }
                FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + bean.get_id());
                BookChapterHelper.getsInstance().removeBookChapters(bean.get_id());
                e.onNext("删除成功");
                e.onComplete();
            }
        });
    }

    public void removeAllBook() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only shelved books are removed; rows already off the shelf are left alone.
        List<CollBookBean> list = findAllBooks();
        for (CollBookBean collBookBean : list) {
            // subscribe without a scheduler runs each deletion on this thread in turn, and with no
            // error handler a failure goes to RxJava's global error handler instead of back to the
            // caller.
            removeBookInRx(collBookBean).subscribe();
        }
    }

    public CollBookBean findBookById(String _id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{_id}, this, changeQuickRedirect, false, 325, new Class[]{String.class}, CollBookBean.class);
        if (proxy.isSupported) {
            return (CollBookBean) proxy.result;
        }
        // A null id returns null without querying.
        if (_id == null) {
            return null;
        }
        // No IsShelf filter, so rows taken off the shelf are found too; unique() gives null when
        // no row matches.
        return collBookBeanDao.queryBuilder().where(CollBookBeanDao.Properties._id.eq(_id)).unique();
    }

    public CollBookBean findBookById(String _id, int BookState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{_id, Integer.valueOf(BookState)}, this, changeQuickRedirect, false, 326, new Class[]{String.class, Integer.TYPE}, CollBookBean.class);
        if (proxy.isSupported) {
            return (CollBookBean) proxy.result;
        }
        // Consecutive where calls are ANDed: the row needs both the id and the given state.
        // IsShelf is not checked and there is no null-id guard here.
        return collBookBeanDao.queryBuilder().where(CollBookBeanDao.Properties._id.eq(_id)).where(CollBookBeanDao.Properties.BookState.eq(Integer.valueOf(BookState))).unique();
    }

    public List<CollBookBean> findAllBooks() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 327, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Returns shelved books only, most recently read first; the shelf limit checks use its
        // size as the shelf count.
        return collBookBeanDao.queryBuilder().where(CollBookBeanDao.Properties.IsShelf.eq(true)).orderDesc(CollBookBeanDao.Properties.LastRead).list();
    }

    public List<CollBookBean> findAllBooks(int filterBookState, int filterBookState1) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(filterBookState), Integer.valueOf(filterBookState1)}, this, changeQuickRedirect, false, 328, new Class[]{Integer.TYPE, Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // whereOr keeps rows in either state, whatever their IsShelf value, newest LastRead first.
        return collBookBeanDao.queryBuilder().whereOr(CollBookBeanDao.Properties.BookState.eq(Integer.valueOf(filterBookState)), CollBookBeanDao.Properties.BookState.eq(Integer.valueOf(filterBookState1))).orderDesc(CollBookBeanDao.Properties.LastRead).list();
    }

    public List<CollBookBean> findAllBooksWithoutLocal() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 329, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<CollBookBean> list = collBookBeanDao.queryBuilder().where(CollBookBeanDao.Properties.IsShelf.eq(true)).orderDesc(CollBookBeanDao.Properties.LastRead).list();
        // Walking backward keeps indices of entries not yet visited valid after a remove; e.g. [a,
        // L, b] with L local visits b, then L (removed), then a, giving [a, b].
        for (int size = list.size() - 1; size >= 0; size--) {
            if (list.get(size).isLocal()) {
                list.remove(size);
            }
        }
        return list;
    }

    public List<CollBookBean> findAndSortAllBooks(Property property) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 330, new Class[]{Property.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // A null sort property falls back to LastReadDate.
        if (property == null) {
            property = CollBookBeanDao.Properties.LastReadDate;
        }
        // CreatTime is the main key and the property only breaks ties; the asynchronous sync sets
        // CreatTime to 0 for every book it writes, and then the property alone decides the order.
        List<CollBookBean> list = collBookBeanDao.queryBuilder().where(CollBookBeanDao.Properties.IsShelf.eq(true)).orderDesc(CollBookBeanDao.Properties.CreatTime).orderDesc(property).list();
        ArrayList arrayList = new ArrayList();
        if (list != null && list.size() > 0) {
            // Attention books move to the front in their sorted order: going backward and
            // inserting at 0 reverses twice. E.g. [A, b, C, d] with A and C marked gives [C], then
            // [A, C], then A, C, b, d.
            for (int size = list.size() - 1; size >= 0; size--) {
                CollBookBean collBookBean = list.get(size);
                if (collBookBean.getIsAttention()) {
                    list.remove(size);
                    arrayList.add(0, collBookBean);
                }
            }
        }
        arrayList.addAll(list);
        return arrayList;
    }

    public int findAttentionBookNum(Property property) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 331, new Class[]{Property.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count = 0;
        // The property only orders the query; the count is the number of shelved books with the
        // attention flag, and 0 for an empty shelf.
        List<CollBookBean> list = collBookBeanDao.queryBuilder().where(CollBookBeanDao.Properties.IsShelf.eq(true)).orderDesc(property).list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsAttention()) {
                    count++;
                }
            }
        }
        return count;
    }

    public String getShelfBookIdWithString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 332, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Builds a comma-separated list of non-local shelf book ids in LastRead order; e.g. ids a,
        // L (local), b give a,b, and an empty shelf gives an empty string.
        List<CollBookBean> books = findAllBooks();
        String idsSting = "";
        for (int i = 0; i < books.size(); i++) {
            CollBookBean bean = books.get(i);
            if (!bean.isLocal()) {
                if (idsSting.isEmpty()) {
                    idsSting += bean.get_id();
                } else {
                    idsSting += "," + bean.get_id();
                }
            }
        }
        return idsSting;
    }

    public boolean addBookToShelf(CollBookBean bookbean, boolean isAdd) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookbean, Byte.valueOf(isAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 333, new Class[]{CollBookBean.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The full shelf list is read only for its size.
        List<CollBookBean> list = findAllBooks();//数据库存储的书籍列表
        CollBookBean dbBookBean = getsInstance().findBookById(bookbean.get_id());
        // && binds tighter than ||, so the book passes when it is already on the shelf (so it adds
        // no slot) or when fewer than 100 books are shelved. With 100 shelved, a book stored off
        // the shelf or not stored at all is refused.
        if (dbBookBean != null && dbBookBean.getIsShelf() || list.size() < 100) {
            bookbean.setIsShelf(true);
            // isAdd true means the row already exists, so update is enough; false uses
            // insertOrReplace, which creates the row when needed.
            if (isAdd) {
                updataBook(bookbean);
                return true;
            }
            saveBook(bookbean);
            return true;
        }
        MyToastUtil.show("您书架里的书太多啦，已经放不下了哦~");
        return false;
    }

    public String getNovelIdAndCidJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 334, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Each non-local shelf book becomes a novelId/cid pair with cid fixed at 1; the result
        // turns into a JSON object such as {"a":"1","b":"1"}, and {} for an empty shelf.
        List<CollBookBean> bookBeans = findAllBooks();
        List<Map<String, String>> mapList = new ArrayList<>();
        for (int i = 0; i < bookBeans.size(); i++) {
            Map<String, String> map = new HashMap<>();
            CollBookBean bookBean = bookBeans.get(i);
            if (!bookBean.isLocal()) {
                map.put("novelId", bookBean.get_id());
                map.put("cid", "1");
                mapList.add(map);
            }
        }
        return StringToJSON(mapList).toString();
    }

    private JSONObject StringToJSON(List<Map<String, String>> numbers) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{numbers}, this, changeQuickRedirect, false, 335, new Class[]{List.class}, JSONObject.class);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        // Each pair becomes one key/value, so a repeated novelId keeps only its last value.
        JSONObject jsonObject = new JSONObject();
        // A JSONException from put ends the loop early; the entries added before it are still
        // returned.
        try {
            for (int i = 0; i < numbers.size(); i++) {
                Map<String, String> map = numbers.get(i);
                jsonObject.put(map.get("novelId"), map.get("cid"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public boolean syncNetBook(List<NetBookBean> netBooks) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{netBooks}, this, changeQuickRedirect, false, 336, new Class[]{List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Merges server books one at a time. Stored books get fresh server fields; books not
        // stored are created on the shelf. The method returns true even when the loop stops early.
        for (NetBookBean netBook : netBooks) {
            CollBookBean dbBookBean = getsInstance().findBookById(netBook.getBookId());
            if (dbBookBean != null) {
                dbBookBean.setAuthor(netBook.getAuthor());
                dbBookBean.setLastChapter(netBook.getLastChapterName());
                dbBookBean.setIsover(netBook.getIsOver());
                dbBookBean.setChaptersCount(netBook.getChapter());
                dbBookBean.setWordNum(StringUtils.wordNumConvert(netBook.getWordNum(), ""));
                dbBookBean.setPopularity(StringUtils.popularityConvert(netBook.getReadingNum()));
                dbBookBean.setCategory(netBook.getCategory());
                // A site id already stored is kept; only an empty value or 0 takes the server's.
                if (MyValidator.isEmpty(dbBookBean.getSiteId()) || dbBookBean.getSiteId().equals("0")) {
                    dbBookBean.setSiteId(netBook.getSiteId());
                }
                // The update flag is only ever set here, never cleared; equals is called on the
                // server time, so a null server update time throws NullPointerException.
                if (!netBook.getUpateTime().equals(dbBookBean.getUpdateTime())) {
                    dbBookBean.setUpdate(true);
                }
                dbBookBean.setUpdateTime(netBook.getUpateTime());
                // A stored book already on the shelf needs no limit check; one stored off the
                // shelf goes through addBookToShelf, and a refusal because the shelf is full stops
                // the loop, so the remaining server books are skipped.
                if (dbBookBean.getIsShelf()) {
                    getsInstance().updataBook(dbBookBean);
                } else if (!getsInstance().addBookToShelf(dbBookBean, true)) {
                    break;
                }
            } else {
                CollBookBean bookbean = new CollBookBean();
                bookbean.set_id(netBook.getBookId());
                bookbean.setTitle(netBook.getName());
                bookbean.setAuthor(netBook.getAuthor());
                bookbean.setShortIntro(netBook.getIntro());
                bookbean.setCover(netBook.getCover());
                bookbean.setUpdate(true);
                bookbean.setChaptersCount(netBook.getChapter());
                bookbean.setIsover(netBook.getIsOver());
                bookbean.setUpdateTime(netBook.getUpateTime());
                bookbean.setLastChapter(netBook.getLastChapterName());
                bookbean.setWordNum(StringUtils.wordNumConvert(netBook.getWordNum(), ""));
                bookbean.setPopularity(StringUtils.popularityConvert(netBook.getReadingNum()));
                bookbean.setIsShelf(true);
                bookbean.setSiteId(netBook.getSiteId());
                bookbean.setCategory(netBook.getCategory());
                // A new book takes a slot, so it goes through the limit check; when that is
                // refused the rest of the list is skipped as well.
                if (!getsInstance().addBookToShelf(bookbean, false)) {
                    break;
                }
            }
        }
        return true;
    }

    public void syncNetBook(final List<NetBookBean> netBooks, final NetBookObserver<NetBookBean> observer) {
        if (PatchProxy.proxy(new Object[]{netBooks, observer}, this, changeQuickRedirect, false, 337, new Class[]{List.class, NetBookObserver.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the shelf with the server list: the merge runs on the io scheduler and its
        // result reaches the observer on the Android main thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 346, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                    return;
                }
                boolean allKept = true;
                // These same objects are stored in dbMaps and reused below, so the flags cleared
                // here are overwritten for books the server also lists.
                List<CollBookBean> dbBooks = CollBookHelper.this.findAllBooks();//数据库存储的书籍列表
                Map<String, CollBookBean> dbMaps = new HashMap<>();
                // dbMaps holds only shelved books; a row that was already off the shelf is not in
                // it, so the server book is rebuilt from a fresh bean and insertOrReplace
                // overwrites that row's other columns.
                for (CollBookBean bean : dbBooks) {
                    dbMaps.put(bean.get_id(), bean);
                    bean.setIsShelf(false);
                    bean.setCreatTime(0L);
                }
                //先将书架里所有的书籍信息都置为不展示
                CollBookHelper.collBookBeanDao.insertOrReplaceInTx(dbBooks);

                List<CollBookBean> oldAddBooks = new ArrayList<>();
                List<CollBookBean> newAddBooks = new ArrayList<>();
                // A server book found in dbMaps is updated in place and removed from the map, so
                // when the loop ends the map holds only shelved books the server did not list.
                for (int i = 0; i < netBooks.size(); i++) {
                    boolean isNew = false;
                    NetBookBean netBook = netBooks.get(i);
                    CollBookBean dbBook = dbMaps.get(netBook.getBookId());
                    if (dbBook == null) {
                        dbBook = new CollBookBean();
                        isNew = true;
                    }
                    dbBook.set_id(netBook.getBookId());
                    dbBook.setTitle(netBook.getName());
                    dbBook.setAuthor(netBook.getAuthor());
                    dbBook.setShortIntro(netBook.getIntro());
                    dbBook.setCover(netBook.getCover());
                    dbBook.setChaptersCount(netBook.getChapter());
                    dbBook.setIsover(netBook.getIsOver());
                    dbBook.setLastChapter(netBook.getLastChapterName());
                    dbBook.setWordNum(StringUtils.wordNumConvert(netBook.getWordNum(), ""));
                    dbBook.setPopularity(StringUtils.popularityConvert(netBook.getReadingNum()));
                    dbBook.setCategory(netBook.getCategory());
                    dbBook.setCreatTime(0L);
                    // As in the list-only syncNetBook, a stored site id wins unless it is empty or
                    // 0.
                    if (MyValidator.isEmpty(dbBook.getSiteId()) || dbBook.getSiteId().equals("0")) {
                        dbBook.setSiteId(netBook.getSiteId());
                    }
                    // Unlike the list-only syncNetBook, the update time is only written when it
                    // differs.
                    if (!netBook.getUpateTime().equals(dbBook.getUpdateTime())) {
                        dbBook.setUpdate(true);
                        dbBook.setUpdateTime(netBook.getUpateTime());
                    }
                    if (!dbBook.getIsShelf()) {
                        dbBook.setIsShelf(true);
                    }
                    if (isNew) {
                        newAddBooks.add(dbBook);
                    } else {
                        oldAddBooks.add(dbBook);
                        dbMaps.remove(netBook.getBookId());
                    }
                }
                // 顺序：已有书籍、仅本地书籍、新增书籍
                List<CollBookBean> shelfBooks = new ArrayList<>();
                // Each addAll(0, ...) puts its group in front, so the result is existing books,
                // then books only on this device, then new books. The middle group follows HashMap
                // order.
                shelfBooks.addAll(newAddBooks);
                shelfBooks.addAll(0, dbMaps.values());
                shelfBooks.addAll(0, oldAddBooks);
                if (!shelfBooks.isEmpty()) {
                    Logger.e("*************************************1111113\t" + shelfBooks.size());

                    // Cutting keeps the first 100, so new books are dropped before local-only ones
                    // and existing ones. E.g. 98 existing books plus 5 new keeps 2 new, and allKept
                    // becomes false.
                    if (shelfBooks.size() > 100) {
                        // subList keeps the first 100 as a view over the full list; books past
                        // that point keep the off-shelf state written above.
                        shelfBooks = shelfBooks.subList(0, 100);
                        allKept = false;
                    }
                    Logger.e("*************************************1111114\t" + shelfBooks.size());
                    // Books only on this device were set off the shelf at the start, so this loop
                    // puts every kept book back on it.
                    for (int i = 0; i < shelfBooks.size(); i++) {
                        if (!shelfBooks.get(i).getIsShelf()) {
                            shelfBooks.get(i).setIsShelf(true);
                        }
                    }
                    collBookBeanDao.insertOrReplaceInTx(shelfBooks);
                    Logger.e("*************************************111111\t" + findAllBooks().size());
                }
                // Emits false only when books were cut; an exception thrown earlier skips this and
                // reaches onError.
                e.onNext(allKept);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 342, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Passing the Disposable on lets the caller cancel the background work.
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Boolean allKept) {
                        if (PatchProxy.proxy(new Object[]{allKept}, this, changeQuickRedirect, false, 343, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The message call comes only when books were cut, and plain onComplete
                        // still follows it, so the caller gets both.
                        if (!allKept) {
                            observer.onComplete("您书架里的书太多啦，已经放不下了哦~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 344, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Database or merge failures from the background work arrive here and are
                        // handed to the caller.
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 345, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Sent after every successful run, whether or not books were cut.
                        observer.onComplete();
                    }
                });
    }


}
