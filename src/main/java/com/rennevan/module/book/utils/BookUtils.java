/*
 * Process-wide singleton holding shared state for one book at a time: a cached CollBookBean, the
 * current bookId and a chapter list. getBookId caches a given book and records its id,
 * getBook(String) reloads through CollBookHelper when the id differs from the cached book's, and
 * getBook() loads only when nothing is cached. saveDir and getDir store and hand out one chapter
 * list. Apart from creating the instance, nothing is synchronized.
 */
package com.rennevan.module.book.utils;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.utils.MyValidator;

import java.util.ArrayList;
import java.util.List;

public class BookUtils {
    private static volatile BookUtils sInstance;
    /**
     * mCollBook and bookId can drift apart: setBookId changes bookId without clearing mCollBook,
     * so getBook() keeps returning the earlier book.
     */
    private CollBookBean mCollBook;
    private String bookId;
    private List<BookChapterBean> chapters;

    public static BookUtils getInstance(){
        if (sInstance == null) {
            synchronized (BookUtils.class){
                if (sInstance == null){
                    sInstance = new BookUtils();
                }
            }
        }
        return sInstance;
    }

    public String getBookId(CollBookBean collBookBean){
        mCollBook = collBookBean;
        bookId = collBookBean.get_id();
        // An id that MyValidator treats as empty is stored and returned as an empty string, while
        // mCollBook still holds the given book.
        if (MyValidator.isEmpty(bookId)){
            bookId = "";
        }
        return bookId;
    }

    /**
     * A cached book is returned only while its id matches bookId; otherwise the book is loaded again.
     */
    public CollBookBean getBook(String bookId){
        this.bookId = bookId;
        // A null bookId counts as a match only when the cached book's id is also null.
        if (mCollBook == null || (bookId != null ? !bookId.equals(mCollBook.get_id()) : mCollBook.get_id() != null)){
            mCollBook = CollBookHelper.getsInstance().findBookById(this.bookId);
        }
        return mCollBook;
    }

    public CollBookBean getBook(){
        // No id check here, so any cached book is returned regardless of bookId.
        if (mCollBook == null){
            mCollBook = CollBookHelper.getsInstance().findBookById(bookId);
        }
        return mCollBook;
    }

    public void saveDir(List<BookChapterBean> beans){
        if (chapters == null){
            chapters = new ArrayList<>();
        }else {
            // The same list object is reused, so a reference got earlier from getDir sees the
            // replaced chapters.
            chapters.clear();
        }
        chapters.addAll(beans);
    }

    public List<BookChapterBean> getDir(){
        // Never returns null; before any saveDir the result is an empty list.
        if (chapters == null){
            chapters = new ArrayList<>();
        }
        return chapters;
    }

    public void setBookId(String bookId){
        this.bookId = bookId;
    }
}
