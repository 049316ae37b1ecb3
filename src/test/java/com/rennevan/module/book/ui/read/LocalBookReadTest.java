/*
 * Builds a two-chapter UTF-8 TXT file on external storage and stores a local shelf book whose id
 * is the file's absolute path, which is how the shelf and reader find the file. The test then
 * opens the shelf, taps that book into the reader and uses BookReadTest's static helpers to go
 * from the cover through chapter 1 into chapter 2.
 */
package com.rennevan.module.book.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.shelf.ShelfFragment;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** A local TXT book on the shelf (as the book scan stores it) opens in the reader. */
public class LocalBookReadTest extends AppTestCase {

    @Test
    public void aLocalTxtBookOpensFromTheShelfChapterByChapter() throws Exception {
        File txt = new File(Environment.getExternalStorageDirectory(), "山居笔记.txt");
        txt.getParentFile().mkdirs();
        StringBuilder text = new StringBuilder();
        for (int c = 1; c <= 2; c++) {
            // Each chapter is one heading line followed by one line of text.
            text.append(c == 1 ? "第一章 入山\n" : "第二章 听雨\n");
            text.append(c == 1 ? "山中无甲子，寒尽不知年。\n" : "夜里下起了雨，檐下的灯一直亮着。\n");
        }
        Files.write(txt.toPath(), text.toString().getBytes("UTF-8"));
        CollBookBean local = new CollBookBean();
        local.set_id(txt.getAbsolutePath());
        local.setLocal(true);
        local.setTitle("山居笔记");
        local.setIsShelf(true);
        CollBookHelper.getsInstance().saveBook(local);

        MainActivity main = startApp();
        main.findViewById(R.id.id_ly_shelf).performClick();
        idleFor(100);
        ShelfFragment shelf = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShelfFragment && !f.isHidden()) {
                shelf = (ShelfFragment) f;
            }
        }
        View root = shelf.getView();
        RecyclerView[] rv = new RecyclerView[1];
        idleUntil("the shelf", () -> {
            // The shelf shows one of two lists depending on whether id_srl is visible, so the list
            // is chosen again on every poll.
            RecyclerView list = root.findViewById(R.id.id_srl).getVisibility() == View.VISIBLE
                    ? root.findViewById(R.id.id_rv) : root.findViewById(R.id.id_rv_h);
            rv[0] = list;
            return list.getAdapter() != null && list.getChildCount() > 0;
        });
        BookReadTest.rowWithText(rv[0], "山居笔记").findViewById(R.id.id_rl).performClick();
        BookReadActivity read = follow(BookReadActivity.class);
        PageLoader loader = BookReadTest.loader(read);
        idleUntil("the cover", () -> BookReadTest.page(loader) != null && BookReadTest.page(loader).isCoverPage());
        BookReadTest.tap(read, BookReadTest.RIGHT);
        idleUntil("chapter 1", () -> BookReadTest.text(loader).contains("山中无甲子"));
        assertEquals("第一章 入山", loader.getCurrentChapterName());
        // Capped at 10 taps; the wait below fails if chapter 2 never shows.
        for (int i = 0; i < 10 && loader.getChapterPos() == 1; i++) {
            BookReadTest.tap(read, BookReadTest.RIGHT);
        }
        idleUntil("chapter 2", () -> BookReadTest.text(loader).contains("夜里下起了雨"));
        assertEquals(3, loader.getChapterSize());
        assertTrue(read.getmCollBook().isLocal());
    }
}
