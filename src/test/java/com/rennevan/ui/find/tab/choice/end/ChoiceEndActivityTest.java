/*
 * Opens the finished-books list from the boys' channel and checks its title and the first page's
 * six names. It then triggers another load and checks that the empty next page leaves the list
 * unchanged. Finally it taps the first row and maps the detail intent's bookId back to a name
 * through nameOfBook. This list has one wrapper row on each side, so rows subtracts two and names
 * starts at adapter position 1.
 */
package com.rennevan.ui.find.tab.choice.end;

import static com.rennevan.ui.find.FindTabs.layOut;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.ui.find.FindTabs;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.tab.male.MaleFragment;
import com.rennevan.widget.xrefresh.XRecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The finished-books list, paged until the server has no more. */
public class ChoiceEndActivityTest extends AppTestCase {

    @Test
    public void finishedBooksArePagedToTheEndAndOpenTheirDetail() {
        MaleFragment male = FindTabs.openPage(startApp(), R.id.id_ll_sex_1, MaleFragment.class);
        male.getView().findViewById(R.id.id_rl_end).performClick();
        ChoiceEndActivity end = follow(ChoiceEndActivity.class);
        assertEquals("完结", ((TextView) end.findViewById(R.id.id_tv_title)).getText().toString());
        XRecyclerView rv = end.findViewById(R.id.id_rv);
        idleUntil("the first page", () -> rows(rv) > 0);
        List<String> first = names(rv);
        // The names are compared as sets, so only which books arrive matters, not their order.
        assertEquals(new HashSet<>(Arrays.asList("星港来客", "雾城旧事", "天机图", "长安雪", "那年夏天的蝉", "星河入梦")),
                new HashSet<>(first));

        // the next page is empty: the list stays as it is, without repeats
        layOut(rv);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // A fixed wait is used since nothing is expected to change.
        idleFor(500);
        assertEquals(first, names(rv));

        // Adapter position 1 is the first book row, after the leading wrapper; its clickable area
        // is id_ll.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_ll).performClick();
        Intent detail = nextStarted();
        assertEquals(NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.get(0), nameOfBook(detail.getStringExtra("bookId")));
    }

    private static int rows(XRecyclerView rv) {
        // For example, an adapter count of 8 gives 6 book rows; with no adapter yet this returns
        // 0.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount() - 2;
    }

    private static List<String> names(XRecyclerView rv) {
        layOut(rv);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rows(rv); i++) {
            l.add(((TextView) rv.findViewHolderForAdapterPosition(i + 1).itemView.findViewById(R.id.id_tv_name)).getText().toString());
        }
        return l;
    }

    private static String nameOfBook(String id) {
        // The two arrays run in parallel: the id's index in the list picks the name. An id not in
        // the list gives index -1 and an ArrayIndexOutOfBoundsException.
        return new String[]{"星港来客", "雾城旧事", "天机图", "长安雪", "那年夏天的蝉", "星河入梦"}[
                Arrays.asList("1002", "1005", "1006", "1007", "1011", "1012").indexOf(id)];
    }
}
