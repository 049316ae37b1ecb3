/*
 * Exercises the featured feed on the find tab: its first four rank modules, loading further pages
 * until the feed stops growing, and the taps that lead to a book's detail, the taste picker and
 * the library tab. The helpers hide the XRecyclerView's wrapper rows. rows subtracts three
 * wrappers from the adapter count, and row shifts an index by two, so index 0 is the first feed
 * row. openFeed is shared with other tests and returns a feed that is laid out and holds its four
 * rank rows.
 */
package com.rennevan.ui.find.tab.choice;

import static com.rennevan.ui.find.FindTabs.layOut;
import static com.rennevan.ui.find.FindTabs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.ui.find.FindTabs;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.library.LibraryFragment;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.widget.xrefresh.XRecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The featured feed, its paging, its taste link and its rank modules. */
public class ChoiceFragmentTest extends AppTestCase {

    @Test
    public void feedShowsRankModulesThenModuleTwoPagesUntilTheEnd() {
        XRecyclerView rv = openFeed(startApp());
        // gender unset counts as male: the four male ranks first, the female ones held back
        assertEquals(Arrays.asList("人气榜", "收藏榜", "更新榜", "完结榜"), rankTitles(rv));
        // Each load should add four rows, so the counts go 4, 8, 12, 16, 20, and each step is
        // awaited before the next load is triggered.
        for (int rows : new int[]{8, 12, 16, 20}) {
            loadMore(rv);
            idleUntil(rows + " rows", () -> rows(rv) == rows);
        }
        // Lays out again so that row 8's holder exists before its week title is read.
        layOut(rv);
        assertEquals("一周热门书籍推荐", ((TextView) row(rv, 8).findViewById(R.id.id_tv_week_title)).getText().toString());
        // A further load after twenty rows should leave the count unchanged; a fixed wait is used
        // because there is no change to poll for.
        loadMore(rv);
        idleFor(300);
        assertEquals("all twelve module-two items shown once", 20, rows(rv));

        // The first rank row's id_ll_like starts the detail activity with a non-empty bookId
        // extra.
        row(rv, 0).findViewById(R.id.id_ll_like).performClick();
        Intent detail = nextStarted();
        assertEquals(NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertFalse(detail.getStringExtra("bookId").isEmpty());
    }

    @Test
    public void tasteLinkOpensThePickerAndRankModuleOpensTheLibrary() {
        MainActivity main = startApp();
        XRecyclerView rv = openFeed(main);
        ((View) rv.getParent()).getRootView().findViewById(R.id.id_tv_taste_change).performClick();
        AdjustTasteActivity taste = follow(AdjustTasteActivity.class);
        // With a default of true, the assertion fails if the extra is missing, so this checks that
        // the extra is present and false.
        assertFalse(taste.getIntent().getBooleanExtra("firstOpen", true));

        // Row 1's rank module switches the main screen to the library tab instead of starting an
        // activity, hence the short idle and the check on the shown fragment.
        row(rv, 1).findViewById(R.id.id_ll_rank).performClick();
        idleFor(200);
        assertTrue(FindTabs.shown(main) instanceof LibraryFragment);
    }

    public static XRecyclerView openFeed(MainActivity main) {
        ChoiceFragment choice = FindTabs.openPage(main, R.id.id_ll_choice, ChoiceFragment.class);
        XRecyclerView rv = choice.getView().findViewById(R.id.id_x_rv);
        // The first load is complete when the four rank modules are present.
        idleUntil("the feed", () -> rows(rv) == 4);
        layOut(rv);
        return rv;
    }

    /** Rows of the feed: the list less its refresh header, its header view and its load-more footer. */
    static int rows(XRecyclerView rv) {
        // Three wrapper rows are excluded: for example, an adapter count of 7 gives 4 feed rows.
        // With no adapter yet this returns 0, so polls can start before the first load.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount() - 3;
    }

    static View row(XRecyclerView rv, int index) {
        layOut(rv);
        // The +2 skips the refresh header and the header view. The holder is null for a position
        // that is not laid out, hence the layOut call first.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(index + 2);
        return h.itemView;
    }

    static void loadMore(XRecyclerView rv) {
        layOut(rv);
        // After layout brings the last row on screen, this reports an idle scroll state directly;
        // the tests use this as the trigger for the next page.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    static List<String> rankTitles(XRecyclerView rv) {
        List<String> l = new ArrayList<>();
        // Reads id_tv_rank_title from every current row. Any row lacking that view makes getText
        // fail, so this only suits a feed that holds nothing but rank rows.
        for (int i = 0; i < rows(rv); i++) {
            l.add(((TextView) row(rv, i).findViewById(R.id.id_tv_rank_title)).getText().toString());
        }
        return l;
    }
}
