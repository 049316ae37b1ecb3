/*
 * Keeps a reading history with one row per novel id, ordered by last read time. saveBook finds the
 * row for a collected book, or builds one when none exists, deleting the oldest row first once 50
 * or more are stored. It then stamps the current reading position and time and writes the row. The
 * query methods return rows newest first, and two of them join the novel ids into comma-separated
 * strings. All access goes through getsInstance, which fills the static session and DAO fields on
 * its first call.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.entity.HistoryReadBean;
import com.rennevan.module.book.db.gen.DaoSession;
import com.rennevan.module.book.db.gen.HistoryReadBeanDao;
import com.rennevan.utils.MyDateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class HistoryBookHelper {
    private static volatile HistoryBookHelper sInstance;
    private static DaoSession daoSession;
    private static HistoryReadBeanDao historyReadBeanDao;

    /**
     * The static DAO fields are set before sInstance is published, so instance methods can use
     * them once getsInstance has returned.
     */
    public static HistoryBookHelper getsInstance() {
        if (sInstance == null) {
            synchronized (CollBookHelper.class) {
                if (sInstance == null) {
                    daoSession = DaoDbHelper.getInstance().getSession();
                    historyReadBeanDao = daoSession.getHistoryReadBeanDao();
                    sInstance = new HistoryBookHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * unique() gives null when no row has this novel id, which saveBook treats as a first read.
     */
    private HistoryReadBean findBookById(String bookId) {
        return historyReadBeanDao.queryBuilder()
                .where(HistoryReadBeanDao.Properties.NovelId.eq(bookId))
                .unique();
    }

    /**
     * Newest first, so the last element is the least recently read book.
     */
    public List<HistoryReadBean> findAllBooksByTime() {
        return historyReadBeanDao.queryBuilder()
                .orderDesc(HistoryReadBeanDao.Properties.LastReadTime)
                .list();
    }

    /**
     * Joins every stored id in read order, e.g. rows a, b and c give "a,b,c"; an empty table gives
     * "".
     */
    public String getAllBooksId() {
        String strId = "";
        ArrayList<HistoryReadBean> list = (ArrayList<HistoryReadBean>) findAllBooksByTime();
        for (int i = 0; i < list.size(); i++) {
            HistoryReadBean bean = list.get(i);
            if (i == 0) {
                strId += (bean.getNovelId());
            } else {
                strId += ("," + bean.getNovelId());
            }
        }
        return strId;
    }

    // remove Book.
    public Observable<String> removeBookInRx(final HistoryReadBean bean) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                historyReadBeanDao.delete(bean);
                e.onNext("删除成功");
            }
        });
    }

    public void saveBook(CollBookBean bean) {
        // Local books are never recorded in the history.
        if (bean.isLocal()){
            return;
        }
        HistoryReadBean historyReadBean = HistoryBookHelper.getsInstance().findBookById(bean.get_id());
        if (historyReadBean == null) {
            //表示没有历史记录，超过50条时删除最早的一条
            historyReadBean = createHistoryReadBean(bean);
            ArrayList<HistoryReadBean> list = (ArrayList<HistoryReadBean>) HistoryBookHelper.getsInstance().findAllBooksByTime();
            // With 50 rows the oldest one is deleted before the insert, e.g. 50 rows drop to 49
            // and the new book brings them back to 50.
            if (list.size() >= 50) {
                removeBookInRx(list.get(list.size() - 1)).subscribe();
            }
        }
        // Both a found row and a new row get the current position and time, which moves the book
        // to the head of findAllBooksByTime.
        historyReadBean.setLastRead(bean.getLastRead());
        historyReadBean.setLastReadTime(MyDateUtil.getCurTimeMillis());
        historyReadBeanDao.insertOrReplace(historyReadBean);
    }

    private HistoryReadBean createHistoryReadBean(CollBookBean collBookBean){
        HistoryReadBean historyReadBean = new HistoryReadBean();
        historyReadBean.setNovelId(collBookBean.get_id());
        historyReadBean.setTitle(collBookBean.getTitle());
        historyReadBean.setAuthor(collBookBean.getAuthor());
        historyReadBean.setCover(collBookBean.getCover());
        historyReadBean.setLastRead(collBookBean.getLastRead());
        historyReadBean.setLastReadTime(MyDateUtil.getCurTimeMillis());
        return historyReadBean;
    }

    /**
     * Same joining as getAllBooksId, but it stops after the five most recent ids; fewer rows give
     * fewer ids.
     */
    public String getHistoryBookIdWithString() {
        String historyIds = "";
        List<HistoryReadBean> list = findAllBooksByTime();
        for (int i = 0; i < list.size() && i < 5; i++) {
            HistoryReadBean bean = list.get(i);
            if (i == 0) {
                historyIds += (bean.getNovelId());
            } else {
                historyIds += ("," + bean.getNovelId());
            }
        }
        return historyIds;
    }
}
