/*
 * Drives random reading from the male channel page through RandomReadActivity, checking the first
 * chapter's text, the shelf toggle, the move to another book when a chapter comes back empty, and
 * the fetch of the chapters after the open one. The activity's private state (mCollBook,
 * mPageLoader and its mCurPage) is read by reflection. The test that edits the in-process server's
 * data puts it back in a finally block, because the server lives on across tests.
 */
package com.rennevan.module.book.ui.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.widget.page.TxtPage;
import com.rennevan.ui.find.FindTabs;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.ui.find.tab.bean.RandomReadBean;
import com.rennevan.ui.find.tab.male.MaleFragment;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Random read from the channel page. */
public class RandomReadActivityTest extends AppTestCase {

    @Test
    public void randomReadOpensABookAtItsFirstChapterText() {
        MaleFragment male = FindTabs.openPage(startApp(), R.id.id_ll_sex_1, MaleFragment.class);
        male.getView().findViewById(R.id.id_rl_random_read).performClick();
        RandomReadActivity read = follow(RandomReadActivity.class);
        // The id of the bean the channel page passed keys the shelf lookups below.
        RandomReadBean bean = read.getIntent().getParcelableExtra("bean");
        assertFalse(bean.getName().isEmpty());
        // Page text arrives asynchronously, so this waits for a current page that has at least one
        // line.
        idleUntil("the chapter text", () -> shownPage(read) != null && !shownPage(read).getLines().isEmpty());
        // The title doubles as the failure message, so a failure shows the title actually shown.
        assertTrue(shownPage(read).getTitle(), shownPage(read).getTitle().startsWith("第一章"));
        // the book goes on the shelf and off it again
        String id = bean.getId();
        // The first tap stores the book with its shelf flag set; the second removes the record
        // outright, so the lookup returns null, and the label goes back to its add wording.
        tapAndIdle(read.findViewById(R.id.id_ll_add_shelf));
        assertTrue(CollBookHelper.getsInstance().findBookById(id).getIsShelf());
        tapAndIdle(read.findViewById(R.id.id_ll_add_shelf));
        assertEquals("添加到书架", ((TextView) read.findViewById(R.id.id_tv_add_shelf)).getText().toString());
        assertNull(CollBookHelper.getsInstance().findBookById(id));
    }

    @Test
    public void emptyLaterChapterMovesOnToAnotherBook() throws Exception {
        // Each edited missing list is kept so the finally block can undo the change even when the
        // test fails partway.
        List<List<Integer>> emptied = new ArrayList<>();
        try {
            // every source serves chapter 2 of every book as an empty page
            for (Object book : serverList(null, "books")) {
                for (Object source : serverList(book, "sources")) {
                    List<Integer> missing = serverList(source, "missing");
                    missing.add(2);
                    emptied.add(missing);
                }
            }
            MaleFragment male = FindTabs.openPage(startApp(), R.id.id_ll_sex_1, MaleFragment.class);
            male.getView().findViewById(R.id.id_rl_random_read).performClick();
            RandomReadActivity read = follow(RandomReadActivity.class);
            idleUntil("the first book", () -> shownBook(read) != null);
            Object first = shownBook(read);
            // The check is by identity: it passes once mCollBook holds an object other than the
            // first one seen.
            idleUntil("another book", () -> shownBook(read) != first);
        } finally {
            for (List<Integer> missing : emptied) {
                // Integer.valueOf makes this remove the value 2; remove(2) with an int would
                // remove the element at index 2.
                missing.remove(Integer.valueOf(2));
            }
        }
    }

    @Test
    public void randomReadFetchesTheChaptersAfterTheOpenOne() {
        MaleFragment male = FindTabs.openPage(startApp(), R.id.id_ll_sex_1, MaleFragment.class);
        male.getView().findViewById(R.id.id_rl_random_read).performClick();
        RandomReadActivity read = follow(RandomReadActivity.class);
        // the book opens at its first chapter; the window to fetch is that one and the two after it
        // (every book of the data has three chapters), all without a page turn
        idleUntil("the chapters after the open one in the cache", () -> {
            CollBookBean book = read.getmCollBook();
            List<ChapterBean.ListBean> chapters = read.chapterList;
            // Waits until the book is known and at least three chapter entries are listed;
            // subList(1, 3) then covers indices 1 and 2, the second and third chapters.
            if (book == null || chapters.size() < 3) {
                return false;
            }
            for (ChapterBean.ListBean after : chapters.subList(1, 3)) {
                // Each chapter must be cached under the book's id, its site id and the chapter's
                // url; one missing chapter returns false and the poll repeats.
                if (!BookManager.isChapterCached(book.get_id(), book.getSiteId(), after.getUrl())) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Reflective failures become an AssertionError, so the lambdas passed to idleUntil can call
     * this without handling a checked exception.
     */
    private static Object shownBook(RandomReadActivity read) {
        try {
            Field book = RandomReadActivity.class.getDeclaredField("mCollBook");
            book.setAccessible(true);
            return book.get(read);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns null until the activity has a page loader; after that it returns the loader's
     * current page, which can itself still be null, so callers check both.
     */
    static TxtPage shownPage(RandomReadActivity read) {
        try {
            Field loader = RandomReadActivity.class.getDeclaredField("mPageLoader");
            loader.setAccessible(true);
            Field page = RandomPageLoader.class.getDeclaredField("mCurPage");
            page.setAccessible(true);
            Object l = loader.get(read);
            return l == null ? null : (TxtPage) page.get(l);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
