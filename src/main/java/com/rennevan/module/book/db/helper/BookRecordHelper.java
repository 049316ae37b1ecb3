package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.gen.BookRecordBeanDao;
import com.rennevan.module.book.db.gen.DaoSession;

/**
 * Keeps one reading-position record per book id.
 */
public class BookRecordHelper {
    private static volatile BookRecordHelper sInstance;
    private static DaoSession daoSession;
    private static BookRecordBeanDao bookRecordBeanDao;

    public static BookRecordHelper getsInstance() {
        if (sInstance == null) {
            synchronized (BookRecordHelper.class) {
                if (sInstance == null) {
                    daoSession = DaoDbHelper.getInstance().getSession();
                    bookRecordBeanDao = daoSession.getBookRecordBeanDao();
                    sInstance = new BookRecordHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Writes the record, replacing any earlier one for the same book.
     */
    public void saveRecordBook(BookRecordBean bean) {
        if (bean == null || bean.getBookId() == null) {
            return;
        }
        bookRecordBeanDao.insertOrReplace(bean);
    }

    /**
     * Returns null when the book has no record yet.
     */
    public BookRecordBean findBookRecordById(String bookId) {
        if (bookId == null) {
            return null;
        }
        return bookRecordBeanDao.queryBuilder().where(BookRecordBeanDao.Properties.BookId.eq(bookId)).unique();
    }

    /**
     * Deletes the book's record; an unknown id does nothing.
     */
    public void removeBook(String bookId) {
        if (bookId == null) {
            return;
        }
        bookRecordBeanDao.deleteByKey(bookId);
    }
}
