/*
 * Drives the book reader end to end under Robolectric. Each test starts the app, follows the find
 * feed's first book through its detail page into BookReadActivity, and then taps the page view,
 * clicks menu buttons and inspects the PageLoader's current page. The helpers at the bottom do
 * that navigation, turn a width fraction into a touch, space menu clicks past the reader's click
 * guard, lay out lists at a fixed size so rows exist, and read the loader's private current page
 * by reflection. Tests assert on page text, chapter names and positions, database rows and the
 * ReadSettingManager singleton, and LocalBookReadTest reuses the same static helpers.
 */
package com.rennevan.module.book.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChaptersHelper;
import com.rennevan.module.book.db.helper.BookRecordHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.module.book.widget.page.PageView;
import com.rennevan.module.book.widget.page.TxtPage;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.find.detail.DetailSteps;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.other.share.ShareActivity;
import com.rennevan.utils.MySharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader, reached from the find feed's first book (1004 荒古神碑, whose source 3
 * lacks chapter 1 and whose source 1 has all three chapters).
 */
public class BookReadTest extends AppTestCase {

    /**
     * Fractions of the page view's width that tap aims at, always at half its height; on a 480 px
     * wide view RIGHT lands at x = 432. Side taps turn pages and a CENTER tap opens the menu, as
     * the top-menu assertion after a CENTER tap shows.
     */
    static final float LEFT = 0.1f, CENTER = 0.5f, RIGHT = 0.9f;

    @Test
    public void readsANetworkBookPageByPageAndChapterByChapter() {
        BookReadActivity read = openReader(startApp());
        PageLoader loader = loader(read);
        onTheCover(loader);
        // The first right tap from the cover asks for chapter 1.
        tap(read, RIGHT);
        // source 3 gives chapter 1 empty: the reader moves to the next source by itself
        idleUntil("chapter 1", () -> text(loader).contains("荒原的风从北方吹来"));
        // Site id "1" shows the reader left source 3, which the book started on.
        assertEquals("1", read.getmCollBook().getSiteId());
        assertEquals("第一章 第九座碑", loader.getCurrentChapterName());
        // past the chapter's last page comes the next chapter
        for (int i = 0; i < 20 && loader.getChapterPos() == 1; i++) {
            tap(read, RIGHT);
            idleFor(50);
        }
        idleUntil("chapter 2", () -> text(loader).contains("金光散去以后"));
        // Entering a chapter forward lands on its first page, position 0.
        assertEquals(0, page(loader).getPosition());
        // A left tap from chapter 2's first page goes back into chapter 1.
        tap(read, LEFT);
        assertEquals("第一章 第九座碑", loader.getCurrentChapterName());
        // the menu's previous and next chapter
        tap(read, CENTER);
        assertEquals(View.VISIBLE, read.findViewById(R.id.id_abl_top_menu).getVisibility());
        // click idles 750 ms first, so these back-to-back menu clicks each pass the reader's 700
        // ms guard.
        click(read, R.id.id_img_seekbar_next);
        idleUntil("chapter 2 again", () -> text(loader).contains("金光散去以后"));
        click(read, R.id.id_img_seekbar_next);
        idleUntil("chapter 3", () -> text(loader).contains("石昊从来没有下过棋"));
        // Chapter 3 is the last, so next only shows a toast and the page stays.
        click(read, R.id.id_img_seekbar_next);
        assertEquals("已经没有下一章了", ShadowToast.getTextOfLatestToast());
        click(read, R.id.id_img_seekbar_pre);
        idleUntil("chapter 2 from 3", () -> text(loader).contains("金光散去以后"));
    }

    @Test
    public void theDirectoryJumpsToAChapter() {
        BookReadActivity read = openReader(startApp());
        PageLoader loader = loader(read);
        onTheCover(loader);
        tap(read, CENTER);
        click(read, R.id.id_ll_directory_btn);
        RecyclerView rv = read.findViewById(R.id.id_fl_directory).findViewById(R.id.id_rv);
        // The book has three chapters, so an adapter count of 3 marks the list as loaded.
        idleUntil("the chapter list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        // A RecyclerView creates child rows only after measure and layout; without this
        // rowWithText would find no children.
        layout(rv);
        View row = rowWithText(rv, "第三章 落子");
        row.findViewById(R.id.id_ll).performClick();
        idleUntil("chapter 3", () -> text(loader).contains("石昊从来没有下过棋"));
        // Choosing a chapter also closes the directory panel.
        assertEquals(View.GONE, read.findViewById(R.id.id_ll_directory).getVisibility());
    }

    @Test
    public void theUserChangesTheSource() {
        BookReadActivity read = openReader(startApp());
        PageLoader loader = loader(read);
        onTheCover(loader);
        tap(read, RIGHT);
        idleUntil("chapter 1 from source 1", () -> text(loader).contains("荒原的风从北方吹来"));
        tap(read, CENTER);
        // Moving on to chapter 2 first means the switch happens on a chapter that source 3 also
        // has.
        click(read, R.id.id_img_seekbar_next);
        idleUntil("chapter 2", () -> text(loader).contains("金光散去以后"));
        tap(read, CENTER);
        click(read, R.id.id_ll_resource_btn);
        RecyclerView rv = read.findViewById(R.id.id_fl_resource).findViewById(R.id.id_rv);
        // Two sources are offered for this book; the count of 2 marks the list as loaded.
        idleUntil("the sources", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        layout(rv);
        rowWithText(rv, "云帆文库").findViewById(R.id.id_ll).performClick();
        // The source changes but the chapter position is kept: the page still shows chapter 2, now
        // from source 3.
        idleUntil("chapter 2 from source 3", () -> "3".equals(read.getmCollBook().getSiteId())
                && text(loader).contains("金光散去以后"));
        assertEquals("第二章 碑中人", loader.getCurrentChapterName());
    }

    @Test
    public void readingSettingsAreKeptWhenTheReaderOpensAgain() {
        MainActivity main = startApp();
        BookReadActivity read = openReader(main);
        PageLoader loader = loader(read);
        onTheCover(loader);
        // Captured before the font button so the increase can be checked.
        int size = ReadSettingManager.getInstance().getTextSize();
        tap(read, CENTER);
        // Set before the dialog opens, since its brightness bar is asserted to start at this
        // value.
        Settings.System.putInt(read.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        click(read, R.id.id_ll_set);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the brightness bar shows the system brightness (0-255) and steps from it
        assertEquals(200, ((android.widget.SeekBar) dialog.findViewById(R.id.id_sb_brightness)).getProgress());
        dialog.findViewById(R.id.id_img_brightness_up).performClick();
        // One step of the brightness up button adds 1: 200 becomes 201.
        assertEquals(201, ReadSettingManager.getInstance().getBrightness());
        dialog.findViewById(R.id.id_img_font_plus).performClick();
        RecyclerView bg = dialog.findViewById(R.id.id_rv_bg);
        layout(bg);
        // Child index 3 is the fourth background swatch, and it is saved as theme 3.
        bg.getChildAt(3).findViewById(R.id.id_fl).performClick();
        idleFor(100);
        assertTrue(ReadSettingManager.getInstance().getTextSize() > size);
        assertEquals(3, ReadSettingManager.getInstance().getReadBgTheme());
        dialog.dismiss();
        click(read, R.id.id_img_night_mode);
        assertTrue(ReadSettingManager.getInstance().isNightMode());
        int bigger = ReadSettingManager.getInstance().getTextSize();
        // The second reader reads the same ReadSettingManager values, so everything changed above
        // must carry over.
        read.finish();
        BookReadActivity again = openReader(main);
        // In night mode the button shows the sun icon; checking its resource id proves night mode
        // was restored.
        assertEquals(R.drawable.icon_read_sun, shadowOf(((android.widget.ImageView)
                again.findViewById(R.id.id_img_night_mode)).getDrawable()).getCreatedFromResId());
        assertEquals(bigger, ReadSettingManager.getInstance().getTextSize());
        assertEquals(3, ReadSettingManager.getInstance().getReadBgTheme());
    }

    @Test
    public void readAloudIsBehindTheShareGateAndTheSpeechTurnsThePages() {
        BookReadActivity read = openReader(startApp());
        PageLoader loader = loader(read);
        onTheCover(loader);
        tap(read, RIGHT);
        idleUntil("chapter 1", () -> text(loader).contains("荒原的风从北方吹来"));
        tap(read, CENTER);
        click(read, R.id.id_img_change_voice);
        // With no share time stored, the voice button opens ShareActivity and speech does not
        // start.
        assertEquals(ShareActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(read.isVoiceStart);
        // the test unlocks read-aloud as a completed share would
        MySharedPreUtil.getInstance().putLong("share_for_read_voice", System.currentTimeMillis());
        tap(read, CENTER);
        click(read, R.id.id_img_change_voice);
        // The first press after unlocking may only get the speech engine ready without starting;
        // the check below presses once more in that case.
        idleUntil("speech", () -> read.isVoiceStart || loader.isVoiceReady());
        if (!read.isVoiceStart) {
            tap(read, CENTER);
            click(read, R.id.id_img_change_voice);
        }
        assertTrue(read.isVoiceStart);
        // the stand-in engine speaks sentence by sentence; the page follows to chapter 2
        for (int i = 0; i < 600 && loader.getChapterPos() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            idleFor(10);
        }
        idleUntil("chapter 2 read aloud", () -> text(loader).contains("金光散去以后"));
        // Speech keeps going across the chapter change.
        assertTrue(read.isVoiceStart);
    }

    @Test
    public void reopeningTheBookReturnsToTheSamePage() throws Exception {
        MainActivity main = startApp();
        com.rennevan.services.ServiceSteps.runStartedServices();
        // The controller is kept so the test can drive pause, stop and destroy itself after the
        // reader finishes.
        ActivityController<BookReadActivity> reader = openReaderController(main);
        BookReadActivity read = reader.get();
        PageLoader loader = loader(read);
        onTheCover(loader);
        tap(read, RIGHT);
        idleUntil("chapter 1", () -> text(loader).contains("荒原的风从北方吹来"));
        // No extra idle here: tap already idles 20 ms after each touch.
        for (int i = 0; i < 20 && loader.getChapterPos() == 1; i++) {
            tap(read, RIGHT);
        }
        idleUntil("chapter 2", () -> text(loader).contains("金光散去以后"));
        // back into chapter 1, whose pages are at hand: its last page
        tap(read, LEFT);
        assertEquals("第一章 第九座碑", loader.getCurrentChapterName());
        // Chapter 1's last page, reached backwards; its position and text are what the reopened
        // reader must show.
        int pagePos = page(loader).getPosition();
        String shown = text(loader);
        // back: the reader offers the shelf; the user adds the book and the reader closes
        read.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleFor(100);
        android.support.v4.app.DialogFragment tip = (android.support.v4.app.DialogFragment)
                read.getSupportFragmentManager().findFragmentByTag("BookReadActivity");
        // The positive button puts the book on the shelf and finishes the reader.
        tip.getDialog().findViewById(R.id.id_tv_positive).performClick();
        assertTrue(read.isFinishing());
        // The record is only awaited after the lifecycle is driven to destroy.
        reader.pause().stop().destroy();
        idleUntil("the record saved", () -> BookRecordHelper.getsInstance().findBookRecordById("1004") != null
                && BookRecordHelper.getsInstance().findBookRecordById("1004").getPagePos() == pagePos);
        // Chapter position 1 is chapter 1, the chapter read last.
        assertEquals(1, BookRecordHelper.getsInstance().findBookRecordById("1004").getChapterPos());
        // the shelf copy and the reading history name the chapter read last
        assertEquals("第一章 第九座碑", CollBookHelper.getsInstance().findBookById("1004").getLastRead());
        idleUntil("the history row", () -> HistoryBookHelper.getsInstance().findAllBooksByTime().size() == 1
                && "第一章 第九座碑".equals(HistoryBookHelper.getsInstance().findAllBooksByTime().get(0).getLastRead()));
        BookReadActivity again = openReader(main);
        PageLoader loader2 = loader(again);
        // Whole-page text equality checks the exact page, not only the chapter.
        idleUntil("the same page", () -> text(loader2).equals(shown));
        assertEquals(pagePos, page(loader2).getPosition());
    }

    @Test
    public void cachingChaptersIsBehindTheShareGateAndRunsInTheDownloadService() throws Exception {
        MainActivity main = startApp();
        com.rennevan.services.ServiceSteps.runStartedServices();
        BookReadActivity read = openReader(main);
        PageLoader loader = loader(read);
        onTheCover(loader);
        tap(read, CENTER);
        // With no share time stored for downloads, this press opens ShareActivity.
        click(read, R.id.id_ll_download);
        assertEquals(ShareActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the test unlocks downloads as a completed share would
        MySharedPreUtil.getInstance().putLong("share_for_download", System.currentTimeMillis());
        // The second press, after unlocking, shows the download dialog.
        click(read, R.id.id_ll_download);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Adding first is what leaves the book on the shelf, asserted below together with the
        // normal download.
        dialog.findViewById(R.id.id_tv_add).performClick();
        dialog.findViewById(R.id.id_ll_download_normal).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.id_ll_download_in).getVisibility());
        TextView progress = dialog.findViewById(R.id.id_tv_download_progress);
        TextView info = read.findViewById(R.id.id_tv_cache_info);
        // Index 0 keeps the last "已下载.." progress text from the dialog, index 1 the last text of
        // the reader's info bar; both are sampled on each poll because the bar is hidden by the
        // time the wait ends.
        String[] seen = new String[2];
        idleUntil("the download", () -> {
            if (progress.getText().toString().startsWith("已下载..")) {
                seen[0] = progress.getText().toString();
            }
            if (info.getVisibility() == View.VISIBLE) {
                seen[1] = info.getText().toString();
            }
            // Book state 3 ends the wait, and the same value is asserted below for the finished
            // download.
            return CollBookHelper.getsInstance().findBookById("1004").getBookState() == 3;
        });
        idleFor(100);
        // progress showed in the dialog and on the reader's info bar, which hides at the end
        assertNotNull(seen[0]);
        assertTrue(seen[1], seen[1].contains("荒古神碑"));
        assertEquals(View.GONE, info.getVisibility());
        CollBookBean book = CollBookHelper.getsInstance().findBookById("1004");
        assertEquals(3, book.getBookState());
        assertTrue(book.getIsShelf());
        // the book is still on source 3 (only the cover was open)
        assertEquals("3", book.getSiteId());
        assertTrue(BookManager.getBookFile("1004", "3", "p2").getPath().startsWith(Constant.BOOK_CACHE_PATH));
        // Chapters are cached per book, source and chapter id, here source 3's p2 and p3.
        assertTrue(BookManager.isChapterCached("1004", "3", "p2"));
        assertTrue(BookManager.isChapterCached("1004", "3", "p3"));
    }

    @Test
    public void aBookWhoseStoredChapterListIsEmptyOpensOnItsCover() throws Exception {
        // the data has no book without chapters: the server serves every book with none for this
        // test (books just listed), and the detail's directory stores that list as "[]"
        List<List<Object>> emptied = new ArrayList<>(), kept = new ArrayList<>();
        for (Object book : serverList(null, "books")) {
            List<Object> chapters = serverList(book, "chapters");
            emptied.add(chapters);
            kept.add(new ArrayList<>(chapters));
            // Cleared only after the copy is taken, so the finally block can put the chapters
            // back.
            chapters.clear();
        }
        try {
            NovelDetailActivity detail = DetailSteps.openBookFromFeed(startApp());
            tapAndIdle(detail.findViewById(R.id.id_ll_chapter_list));
            TextView count = detail.findViewById(R.id.id_tv_num);
            // "共0章" on the detail page confirms the directory loaded zero chapters.
            idleUntil("the empty directory", () -> "共0章".contentEquals(count.getText()));
            // Tapping the mask closes the directory before read is tapped.
            tapAndIdle(detail.findViewById(R.id.id_tv_directory_mask));
            tapAndIdle(detail.findViewById(R.id.id_ll_read));
            Intent open = nextStartOf(BookReadActivity.class);
            String bookId = open.getStringExtra("bookId");
            assertEquals("[]", BookChaptersHelper.getsInstance().findBookChapter(bookId).getChapters());
            // The reader is built from the same intent the detail page started, so it gets the
            // same bookId extra.
            BookReadActivity read = Robolectric.buildActivity(BookReadActivity.class, open).setup().get();
            // the reader opens on the cover and asks for chapters after it: none come, the cover stays
            PageLoader loader = loader(read);
            onTheCover(loader);
            assertTrue(page(loader).isCoverPage());
            assertFalse(read.isFinishing());
        } finally {
            // Runs even when an assertion fails, restoring every book's chapters for the tests
            // that follow.
            for (int i = 0; i < emptied.size(); i++) {
                emptied.get(i).addAll(kept.get(i));
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** From the find feed's first book through its detail page to the reader. */
    static BookReadActivity openReader(MainActivity main) {
        return openReaderController(main).get();
    }

    static ActivityController<BookReadActivity> openReaderController(MainActivity main) {
        // Keeps the last FindFragment among the main activity's fragments; with none, the next
        // loop throws a NullPointerException.
        Fragment find = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                find = f;
            }
        }
        Fragment page = null;
        // The feed page currently shown is the child fragment whose user-visible hint is true.
        for (Fragment f : find.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                page = f;
            }
        }
        RecyclerView list = page.getView().findViewById(R.id.id_rv);
        idleUntil("the feed", () -> list.getAdapter() != null && list.findViewById(R.id.id_ll) != null);
        // The first id_ll in the list is taken as the first book in the feed.
        list.findViewById(R.id.id_ll).performClick();
        NovelDetailActivity detail = follow(NovelDetailActivity.class);
        TextView name = detail.findViewById(R.id.id_tv_name);
        idleUntil("the book's detail", () -> "荒古神碑".contentEquals(name.getText()));
        detail.findViewById(R.id.id_ll_read).performClick();
        // A one-element array so the lambda can hand the matching intent back.
        Intent[] next = new Intent[1];
        idleUntil("the reader", () -> {
            Intent i;
            // Drains started intents in order, skipping any for other activities, until one
            // targets BookReadActivity.
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(BookReadActivity.class.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        // setup runs the activity through create, start and resume so its views can be used at
        // once.
        return org.robolectric.Robolectric.buildActivity(BookReadActivity.class, next[0]).setup();
    }

    /**
     * The reader opens on the book's cover and fetches the first chapters meanwhile; the user turns
     * the page once those have come in.
     */
    static void onTheCover(PageLoader loader) {
        idleUntil("the cover", () -> page(loader) != null && page(loader).isCoverPage());
        // The extra 1500 ms lets the first chapters arrive before a test turns the page.
        idleFor(1500);
    }

    static PageLoader loader(BookReadActivity read) {
        return ((PageView) read.findViewById(R.id.id_pv_read_page)).getPageLoader(false);
    }

    static TxtPage page(PageLoader loader) {
        try {
            // mCurPage is private, so it is read by reflection; if the field is renamed every
            // caller fails with an AssertionError.
            Field f = PageLoader.class.getDeclaredField("mCurPage");
            f.setAccessible(true);
            return (TxtPage) f.get(loader);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The lines on the page the reader shows. */
    static String text(PageLoader loader) {
        TxtPage p = page(loader);
        // Returns "" unless the loader's status is STATUS_FINISH, so page text is only matched on
        // a finished page. Lines are joined with no separator, so contains checks can match text
        // that wraps across lines.
        return loader.getPageStatus() == PageLoader.STATUS_FINISH && p != null ? String.join("", p.getLines()) : "";
    }

    /** A tap on the page at this fraction of its width. */
    static void tap(BookReadActivity read, float where) {
        View pv = read.findViewById(R.id.id_pv_read_page);
        float x = pv.getWidth() * where, y = pv.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down at the same point, which makes a tap rather than a swipe.
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(20);
    }

    /** A menu button; the reader drops clicks within 700 ms of the last one. */
    static void click(BookReadActivity read, int id) {
        // 750 ms is just over the reader's 700 ms click guard.
        idleFor(750);
        read.findViewById(id).performClick();
        idleFor(20);
    }

    static void layout(View v) {
        // A fixed 480 x 1600 size, measured exactly, so the list has room to create its visible
        // rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 1600);
    }

    static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // No child holds the text: fails naming the text sought.
        throw new AssertionError("no row " + text);
    }

    /**
     * Searches depth first through every descendant and matches any TextView whose text contains
     * the given string.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
