/*
 * Supplies a paged reader with the chapters of a network book and reads cached chapter text from
 * disk for pagination. Callers hand in the chapter list through openBook, setChapterList or
 * refreshChapterList, and each of these reports it to pageChangeListener. Navigation defers to the
 * base class for the position change, then asks the listener to load a small window of chapters
 * around chapterPos, depending on pageStatus. loadPageList reads one chapter's cache file and
 * hands it to analyzeChapter. saveRecord copies the reading position into collBook. Every method
 * first lets an installed PatchProxy patch handle the call.
 */
package com.rennevan.module.book.ui.random;

import android.support.annotation.Nullable;

import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.module.book.widget.page.TxtPage;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.MyDateUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class RandomNetPageLoader extends RandomPageLoader {

    private static final String TAG = "PageFactory";
    public static ChangeQuickRedirect changeQuickRedirect;

    public RandomNetPageLoader(RandomPageView pageView) {
        super(pageView);
    }

    @Override
    public void openBook(CollBookBean collBookBean, String bookId, int number, List<ChapterBean.ListBean> list) {
        if (PatchProxy.proxy(new Object[]{collBookBean, bookId, new Integer(number), list}, this, changeQuickRedirect, false, 474, new Class[]{CollBookBean.class, String.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.openBook(collBookBean, bookId, number, list);
        // Reset after the base call; saveRecord leaves collBook untouched while this is false.
        bookOpen = false;
        // A null list leaves the chapter list as it was and requests no loading.
        if (list == null) {
            return;
        }
        this.chapters = list;
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onCategoryFinish(this.chapters);
        }
        loadCurrentChapter();
    }

    /**
     * Maps stored chapter beans to reader chapters, one per bean in the same order; the boolean
     * contentIsNull becomes 1 for true or 0 for false.
     */
    private List<TxtChapter> convertTxtChapter(List<BookChapterBean> list) {
        int contentIsNull;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 475, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<TxtChapter> txtChapters = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            BookChapterBean bean = list.get(i);
            TxtChapter chapter = new TxtChapter();
            chapter.setBookId(bean.getBookId());
            chapter.setName(bean.getName());
            chapter.setSiteId(bean.getSiteId());
            chapter.setChapterId(bean.getChapterId());
            chapter.setReaded(bean.getIsReaded());
            // The sort value is the bean's index in the given list, so the first chapter gets 0.
            chapter.setSort(i);
            chapter.setCache(bean.getIsCache());
            if (bean.getContentIsNull()) {
                contentIsNull = 1;
            } else {
                contentIsNull = 0;
            }
            chapter.setContentIsNull(contentIsNull);
            chapter.setUrl(bean.getUrl());
            txtChapters.add(chapter);
        }
        return txtChapters;
    }

    @Override
    @Nullable
    public List<TxtPage> loadPageList(int chapterPos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(chapterPos)}, this, changeQuickRedirect, false, 476, new Class[]{Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Records the reading position before the chapter is paginated.
        saveRecord();
        // A null list throws, while an empty list returns null without touching the file system.
        if (this.chapters == null) {
            throw new IllegalArgumentException("chapter list must not null");
        } else if (this.chapters != null && this.chapters.size() > 0) {
            ChapterBean.ListBean bookChapter = this.chapters.get(chapterPos);
            // For example, book id b1, site id 3 and chapter url c9 give BOOK_CACHE_PATH +
            // "b1/3/c9.wy" on a system that uses "/" as its separator.
            File file = new File(Constant.BOOK_CACHE_PATH + this.collBook.get_id() + File.separator + this.collBook.getSiteId() + File.separator + this.chapters.get(chapterPos).getUrl() + ".wy");
            // A chapter whose cache file is absent yields no pages.
            if (!file.exists()) {
                return null;
            }
            FileReader reader = null;
            try {
                reader = new FileReader(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return analyzeChapter(bookChapter, new BufferedReader(reader));
        } else {
            return null;
        }
    }

    @Override
    public boolean prevChapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 477, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!super.prevChapter()) {
            return false;
        } else {
            // STATUS_FINISH reloads the window and reports success. STATUS_LOADING reloads it but
            // returns false. Any other status returns false without loading.
            if (this.pageStatus == Constant.STATUS_FINISH) {
                loadCurrentChapter();
                return true;
            } else if (this.pageStatus != Constant.STATUS_LOADING) {
                return false;
            } else {
                loadCurrentChapter();
                return false;
            }
        }
    }

    @Override
    boolean nextChapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 478, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!super.nextChapter()) {
            return false;
        } else {
            // Unlike prevChapter, STATUS_FINISH requests only the chapters after the current one.
            if (this.pageStatus == Constant.STATUS_FINISH) {
                // Requests up to two chapters after the current one, without reloading the current
                // chapter.
                loadNextChapter();
                return true;
            } else if (this.pageStatus != Constant.STATUS_LOADING) {
                return false;
            } else {
                loadCurrentChapter();
                return false;
            }
        }
    }

    @Override
    public void skipToChapter(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 479, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base class moves the position, and the window around the new position is then
        // requested.
        super.skipToChapter(position);
        loadCurrentChapter();
    }

    /**
     * Builds the window to load in this order: the current chapter, up to two after it, then up to
     * two before it. With ten chapters and position 5, this gives 5,6,7,3,4; at position 9 it
     * gives 9,7,8; at position 0 it gives 0,1,2.
     */
    private void loadCurrentChapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.pageChangeListener != null) {
            List<ChapterBean.ListBean> chapters = new ArrayList<>(5);
            // The position is clamped into range and written back, so both the window and the
            // listener see a valid index.
            if (this.chapterPos < 0) {
                this.chapterPos = 0;
            }
            // With an empty list no clamp applies, and no load request is sent.
            if (!this.chapters.isEmpty() && this.chapterPos >= this.chapters.size()) {
                this.chapterPos = this.chapters.size() - 1;
            }
            int num = this.chapterPos;
            if (!this.chapters.isEmpty()) {
                chapters.add(this.chapters.get(num));
                if (num != this.chapters.size()) {
                    // The end of the sublist is min(num + 3, size), so near the end of the book
                    // fewer than two following chapters are added.
                    chapters.addAll(this.chapters.subList(num + 1, num + 1 + 2 > this.chapters.size() ? this.chapters.size() : num + 1 + 2));
                }
                if (num != 0) {
                    // The start of the sublist is max(num - 2, 0), so the first two chapters
                    // receive fewer preceding chapters.
                    chapters.addAll(this.chapters.subList(num - 2 >= 0 ? num - 2 : 0, num));
                }
                this.pageChangeListener.onLoadChapter(chapters, this.chapterPos);
            }
        }
    }

    private void loadNextChapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.pageChangeListener != null) {
            // Sends the chapters from chapterPos + 1 up to min(chapterPos + 3, size) as a subList
            // view backed by chapters, not a copy. With ten chapters, position 8 gives only
            // chapter 9, and position 9 gives an empty list.
            this.pageChangeListener.onLoadChapter(this.chapters.subList(this.chapterPos + 1, this.chapterPos + 3 > this.chapters.size() ? this.chapters.size() : this.chapterPos + 3), this.chapterPos);
        }
    }

    @Override
    public void setChapterList(List<ChapterBean.ListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 482, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list is ignored here and the existing chapters are kept.
        if (list != null) {
            this.chapters = list;
            if (this.pageChangeListener != null) {
                this.pageChangeListener.onCategoryFinish(this.chapters);
            }
        }
    }

    @Override
    public void refreshChapterList(List<ChapterBean.ListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 483, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike setChapterList, this assigns the list even when it is null and still notifies the
        // listener.
        this.chapters = list;
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onCategoryFinish(this.chapters);
        }
    }

    @Override
    public void saveRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 484, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.saveRecord();
        // Updates the book record only when a book is set and open; the update flag is cleared as
        // well.
        if (this.collBook != null && this.bookOpen) {
            this.collBook.setUpdate(false);
            // chapterPos must be a valid index into chapters at this point; the name of that
            // chapter becomes the last-read label, and the current time in milliseconds is stored
            // as a string.
            this.collBook.setLastRead(this.chapters.get(this.chapterPos).getName());
            this.collBook.setLastReadDate(String.valueOf(MyDateUtil.getCurTimeMillis()));
            this.collBook.setLastReadIndex(this.chapterPos);
        }
    }
}
