/*
 * Checks that the "see more" link under the featured feed's liked-books grid opens a list with
 * more books than the grid, including every grid title. It then checks that tapping the first row
 * starts a book detail with a bookId extra. names reads a given text view from each adapter
 * position after layout, because the grid uses id_tv_title and the list uses id_tv_name.
 */
package com.rennevan.ui.find.tab.more;

import static com.rennevan.ui.find.FindTabs.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.tab.choice.ChoiceFragmentTest;
import com.rennevan.widget.xrefresh.XRecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** "See more" under the featured feed's liked books lists all of them. */
public class ChoiceMoreActivityTest extends AppTestCase {

    @Test
    public void seeMoreListsEveryLikedBookAndOpensItsDetail() {
        XRecyclerView feed = ChoiceFragmentTest.openFeed(startApp());
        View header = ((View) feed.getParent()).getRootView();
        // The grid sits in the feed's header and is reached through the list's root view; it shows
        // four books.
        List<String> grid = names(header.findViewById(R.id.id_rv_top), R.id.id_tv_title);
        assertEquals(4, grid.size());

        header.findViewById(R.id.id_tv_more).performClick();
        ChoiceMoreActivity more = follow(ChoiceMoreActivity.class);
        assertEquals("猜你喜欢", ((TextView) more.findViewById(R.id.id_tv_title)).getText().toString());
        RecyclerView rv = more.findViewById(R.id.id_rv);
        idleUntil("the liked books", () -> rv.getAdapter().getItemCount() > 0);
        List<String> all = names(rv, R.id.id_tv_name);
        // The message prints both lists if the check fails. The full list must be strictly longer
        // than the grid and contain every grid title.
        assertTrue(all + " holds " + grid, all.size() > grid.size() && all.containsAll(grid));

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_ll).performClick();
        Intent detail = nextStarted();
        assertEquals(NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.hasExtra("bookId"));
    }

    private static List<String> names(RecyclerView rv, int nameId) {
        layOut(rv);
        List<String> l = new ArrayList<>();
        // No wrapper rows here, so positions run from 0 to the adapter count minus one.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            l.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(nameId)).getText().toString());
        }
        return l;
    }
}
