/*
 * Tests the library tab: its rankings, the boys' and girls' category grids, and a category's book
 * list with its sort, filters and end of list. openLibrary selects the tab and returns its visible
 * MaleFragment child. child returns the first visible child fragment of a type, and openRanking
 * clicks a rank in the left list and returns the ranking's list once it has rows. Texts are read
 * from laid-out child views, not adapter positions. clickRow finds a shown text and clicks its
 * nearest ancestor that has a click listener. Each read first calls layout at a fixed 1080×4000 so
 * that the rows exist as views.
 */
package com.rennevan.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.library.tab.MaleFragment;
import com.rennevan.ui.library.tab.category.CategoryListFragment;
import com.rennevan.ui.library.tab.category.subsidiary.SubCategoryActivity;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.rennevan.ui.library.tab.ranking.RankingFragment;
import com.rennevan.ui.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The library tab's categories and rankings. */
public class LibraryTest extends AppTestCase {

    @Test
    public void rankingShowsTheRankedBooksAndOpensOne() {
        // Opens the boys' favourites ranking; each row's name carries its rank number.
        RecyclerView rv = openRanking(startApp(), "收藏榜");
        // boys' books by favourites
        assertEquals(Arrays.asList("1.荒古神碑", "2.都市灵医", "3.青云剑歌", "4.天机图", "5.星港来客", "6.雾城旧事"),
                rowTexts(rv));
        // another ranking replaces the rows and numbers them from 1 again
        MaleFragment male = openLibrary(MainActivity.instance);
        // Uses the rank list in the library page reached again through MainActivity.instance, then
        // polls on the same ranking list until its rows are replaced.
        clickRow(male.getView().findViewById(R.id.id_rv), "完结榜");
        idleUntil("finished books by popularity", () -> rowTexts(rv).equals(Arrays.asList("1.天机图", "2.星港来客", "3.雾城旧事")));
        clickRow(rv, "2.星港来客");
        NovelDetailActivity detail = follow(NovelDetailActivity.class);
        TextView name = detail.findViewById(R.id.id_tv_name);
        idleUntil("detail", () -> "星港来客".equals(name.getText().toString()));
    }

    @Test
    public void categoryBooksFollowTheSortAndTheFilters() {
        MainActivity main = startApp();
        openLibrary(main);
        LibraryFragment library = libraryOf(main);
        // id_ll_sex_2 switches the library to the girls' side, which is still a MaleFragment whose
        // gender is "female".
        library.getView().findViewById(R.id.id_ll_sex_2).performClick();
        idleFor(20);
        MaleFragment female = child(library, MaleFragment.class);
        assertEquals("female", female.getGender());
        CategoryListFragment categories = child(female, CategoryListFragment.class);
        RecyclerView grid = categories.getView().findViewById(R.id.id_rv);
        // Waits for exactly four category titles before checking their order.
        idleUntil("the girls' categories", () -> texts(grid, R.id.id_tv_title).size() == 4);
        assertEquals(Arrays.asList("古言", "现言", "幻想言情", "青春校园"), texts(grid, R.id.id_tv_title));
        clickRow(grid, "幻想言情");
        SubCategoryActivity sub = follow(SubCategoryActivity.class);
        assertEquals("幻想言情", ((TextView) sub.findViewById(R.id.id_tv_title)).getText().toString());
        RecyclerView books = sub.findViewById(R.id.id_xrv_book);
        // first sort of the server's list: popularity, and the rows show it
        idleUntil("the category's books", () -> rowTexts(books).size() == 2);
        assertEquals(Arrays.asList("月下灵契", "星河入梦"), rowTexts(books));
        assertEquals("按人气", ((TextView) sub.findViewById(R.id.id_tv_sort)).getText().toString());
        // The data column's text ends with the unit of the current sort.
        assertTrue(texts(books, R.id.id_tv_data).get(0).endsWith("人气"));

        // tap is a click followed by a 20 ms idle.
        tap(sub, R.id.id_ll_sort);
        clickRow(sub.findViewById(R.id.id_rv_sort), "按字数");
        // Only the first row is awaited; after the word-count sort it shows the longer book.
        idleUntil("sorted by words", () -> rowTexts(books).get(0).equals("星河入梦"));
        assertEquals("72万字", texts(books, R.id.id_tv_data).get(0));

        // filters apply on confirm: finished books only, then also the other minor category
        tap(sub, R.id.id_ll_filter);
        // Tags chosen in the filter panel take effect only on confirm.
        clickRow(sub.findViewById(R.id.id_rv_status), "已完结");
        tap(sub, R.id.id_tv_confirm);
        idleUntil("finished only", () -> rowTexts(books).equals(Arrays.asList("星河入梦")));
        tap(sub, R.id.id_ll_filter);
        clickRow(sub.findViewById(R.id.id_rv_category), "异世奇缘");
        tap(sub, R.id.id_tv_confirm);
        // With both filters set, no book matches, so the LoadingLayout's empty-state text becomes
        // shown instead of rows.
        LoadingLayout state = sub.findViewById(R.id.id_ll_loading);
        idleUntil("nothing matches", () -> find(state, "暂无数据").isShown());
        // tapping a chosen tag again drops it
        tap(sub, R.id.id_ll_filter);
        // Tapping the chosen status tag again deselects it, which leaves only the category filter.
        clickRow(sub.findViewById(R.id.id_rv_status), "已完结");
        tap(sub, R.id.id_tv_confirm);
        idleUntil("the other minor category", () -> rowTexts(books).equals(Arrays.asList("月下灵契")));

        clickRow(books, "月下灵契");
        NovelDetailActivity detail = follow(NovelDetailActivity.class);
        // The author text is polled because the detail fills in after loading.
        idleUntil("its detail", () -> "叶小棠".equals(((TextView) detail.findViewById(R.id.id_tv_author)).getText().toString()));
    }

    @Test
    public void aOnePageCategoryEndsAtItsLastRow() {
        MaleFragment male = openLibrary(startApp());
        RecyclerView grid = child(male, CategoryListFragment.class).getView().findViewById(R.id.id_rv);
        idleUntil("the boys' categories", () -> texts(grid, R.id.id_tv_title).contains("玄幻"));
        clickRow(grid, "玄幻");
        SubCategoryActivity sub = follow(SubCategoryActivity.class);
        XRecyclerView books = sub.findViewById(R.id.id_xrv_book);
        // both of the category's books fit in its one page
        idleUntil("the category's books", () -> rowTexts(books).size() == 2);
        List<String> rows = rowTexts(books);
        // scrolled to the end, the list says it has no more instead of asking for page 2
        layout(books);
        books.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idleUntil("the end of the list", () -> {
            // Each poll lays the list out again so that the footer's current text is measured;
            // find returns null until that text exists.
            layout(books);
            View end = find(books, "没有更多了");
            return end != null && end.isShown();
        });
        // The rows must be the same as before the scroll, so no second page was appended.
        assertEquals(rows, rowTexts(books));
    }

    static void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        idleFor(20);
    }

    static LibraryFragment libraryOf(MainActivity main) {
        // Returns the first LibraryFragment among the activity's fragments and fails the test if
        // there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LibraryFragment) {
                return (LibraryFragment) f;
            }
        }
        throw new AssertionError("no library tab");
    }

    /** Library tab, then the ranking of that name in the left list: the ranked books' list. */
    public static RecyclerView openRanking(MainActivity main, String rankName) {
        MaleFragment male = openLibrary(main);
        RecyclerView left = male.getView().findViewById(R.id.id_rv);
        // More than one rank type must be present before a rank is chosen by name.
        idleUntil("rank types", () -> left.getAdapter().getItemCount() > 1);
        clickRow(left, rankName);
        RankingFragment ranking = child(male, RankingFragment.class);
        RecyclerView rv = ranking.getView().findViewById(R.id.id_rv);
        idleUntil("ranked books", () -> rowTexts(rv).size() > 0);
        return rv;
    }

    static MaleFragment openLibrary(MainActivity main) {
        main.findViewById(R.id.id_ly_library).performClick();
        idleFor(50);
        // The 50 ms idle lets the tab switch settle before the child fragment is looked up.
        return child(libraryOf(main), MaleFragment.class);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        idleFor(20);
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return (T) f;
            }
        }
        throw new AssertionError("no visible " + type.getSimpleName());
    }

    /** The id_tv_name texts of the list's rows, in order. */
    public static List<String> rowTexts(RecyclerView rv) {
        return texts(rv, R.id.id_tv_name);
    }

    /** The texts of the view with this id in each of the list's rows, in order. */
    public static List<String> texts(RecyclerView rv, int id) {
        layout(rv);
        List<String> out = new ArrayList<>();
        // Only laid-out child views are visited, so rows beyond the 4000 px height are not
        // counted. Rows without the view are skipped instead of failing.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Clicks the text shown in a row of the list, as a finger would: its nearest clickable parent. */
    public static void clickRow(RecyclerView rv, String text) {
        layout(rv);
        // The text must match exactly; the first match in depth-first order is used.
        View v = find(rv, text);
        if (v == null) {
            throw new AssertionError("no row shows " + text);
        }
        // Walks up from the matched view to the first ancestor with a click listener, stopping at
        // the list itself. For example, a name TextView inside a row whose root holds the listener
        // leads to that row root.
        while (!v.hasOnClickListeners() && v != rv) {
            v = (View) v.getParent();
        }
        v.performClick();
        idleFor(20);
    }

    public static View find(View v, String text) {
        // A pre-order depth-first search: a view is tested before its children, and the first
        // match wins. Returns null if nothing shows the text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    static void layout(RecyclerView rv) {
        // The exact 1080×4000 size is large enough to lay out many rows at once, so reads see them
        // as children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }
}
