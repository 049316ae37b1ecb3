/*
 * Drives the search screen opened from the find tab, and from the other tabs' search icons: typing
 * into the box, submitting with the keyboard's search action, and tapping hot words, history,
 * suggestions, results, and sort and filter choices. The helpers walk the shown view tree: texts
 * collects every non-empty shown TextView, find locates one by exact text, and click climbs from
 * it to the nearest ancestor with a click listener. started drains every intent the app started
 * and returns the last one for a class. History is read from AppHelper, where entries are joined
 * with #### newest first. One test lends the server eleven extra books and removes them
 * afterwards.
 */
package com.rennevan.ui.find.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.library.tab.category.subsidiary.SubCategoryActivity;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.find.search.result.author.SearchAuthorActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.AppHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;


/** The search screen from the find tab's search icon. */
public class SearchTest extends AppTestCase {

    @Test
    public void hotWordSearchesAndHistoryComesBackAndClears() {
        SearchActivity search = openSearch(startApp());
        // Six hot words; the assertion fixes them in the order the screen shows them.
        idleUntil("hot words", () -> texts(search, R.id.id_rv_hot).size() == 6);
        assertEquals("[荒古神碑, 长安雪, 都市灵医, 晚风与你, 青云剑歌, 那年夏天的蝉]", texts(search, R.id.id_rv_hot).toString());
        // Tapping a hot word fills the box and searches at once, and the keyword becomes the only
        // history entry.
        click(search.findViewById(R.id.id_rv_hot), "长安雪");
        assertEquals("长安雪", box(search).getText().toString());
        idleUntil("results", () -> texts(search, R.id.id_xrv_book).contains("长安雪"));
        assertEquals("长安雪", AppHelper.getInstance().getSearchHistory());
        // The back control finishes the search activity; the main activity stays, so the next
        // visits open the search from the screen kept in main.
        search.findViewById(R.id.id_tv_back).performClick();
        assertTrue(search.isFinishing());

        // the next visit lists the history, newest first; a tap searches it and moves it up
        SearchActivity next = openSearch(main);
        idleUntil("history", () -> texts(next, R.id.id_rv_history).size() == 1);
        // A new keyword goes in front of the history, which becomes 墨川####长安雪, and the results
        // show only its matches.
        submit(next, "墨川");
        idleUntil("results", () -> books(next).contains("荒古神碑"));
        assertFalse(books(next).contains("长安雪"));
        assertEquals("墨川####长安雪", AppHelper.getInstance().getSearchHistory());
        SearchActivity again = openSearch(main);
        idleUntil("history", () -> texts(again, R.id.id_rv_history).size() == 2);
        assertEquals("[墨川, 长安雪]", texts(again, R.id.id_rv_history).toString());
        // Tapping an older entry searches it and moves it to the front, flipping the history to
        // 长安雪####墨川.
        click(again.findViewById(R.id.id_rv_history), "长安雪");
        idleUntil("results", () -> texts(again, R.id.id_xrv_book).contains("长安雪"));
        assertEquals("长安雪####墨川", AppHelper.getInstance().getSearchHistory());
        SearchActivity third = openSearch(main);
        idleUntil("history", () -> texts(third, R.id.id_rv_history).size() == 2);
        // Clear empties both the shown list and the saved history, down to an empty string.
        third.findViewById(R.id.id_ll_clear).performClick();
        idleFor(100);
        assertEquals("[]", texts(third, R.id.id_rv_history).toString());
        assertEquals("", AppHelper.getInstance().getSearchHistory());
        // what was cleared stays cleared when the next search is saved
        submit(third, "花间辞");
        // The saved history holds only the new keyword: no separator and no cleared entry come
        // back.
        assertEquals("花间辞", AppHelper.getInstance().getSearchHistory());
    }

    @Test
    public void suggestionsLeadToTheAuthorTheCategoryAndTheBook() {
        SearchActivity search = openSearch(startApp());
        // Setting the text without submitting opens the suggestion panel; the wait holds until a
        // book title appears in it.
        box(search).setText("墨川");
        idleUntil("suggestions", () -> texts(search, R.id.id_ll_pop).contains("荒古神碑"));
        // The assertion fixes every shown text of the panel in order, so any extra row or any
        // reordering fails it.
        assertEquals("[以\"墨川\"为关键词搜索, 墨川, 作者, 青云剑歌, 荒古神碑]", texts(search, R.id.id_ll_pop).toString());
        // An author suggestion opens SearchAuthorActivity, whose title shows the author and whose
        // list holds both of that author's books.
        click(search.findViewById(R.id.id_rv_pop_author), "墨川");
        SearchAuthorActivity author = follow(SearchAuthorActivity.class);
        idleUntil("the author's books", () -> texts(author, R.id.id_rv).contains("荒古神碑"));
        assertEquals("墨川", ((TextView) author.findViewById(R.id.id_tv_title)).getText().toString());
        assertTrue(texts(author, R.id.id_rv).contains("青云剑歌"));
        click(author.findViewById(R.id.id_rv), "荒古神碑");
        // started drains every started intent and keeps the last NovelDetailActivity one, so the
        // id checked is that of the tapped title.
        assertEquals("1004", started(NovelDetailActivity.class).getStringExtra("bookId"));

        // The same search screen is used again after the author screen; typing a category name
        // brings a category suggestion instead.
        box(search).setText("都市");
        idleUntil("suggestions", () -> texts(search, R.id.id_ll_pop).contains("都市灵医"));
        assertEquals("[以\"都市\"为关键词搜索, 都市, 分类, 都市灵医]", texts(search, R.id.id_ll_pop).toString());
        click(search.findViewById(R.id.id_rv_pop_category), "都市");
        Intent category = started(SubCategoryActivity.class);
        // The category suggestion passes key 2 and its title to SubCategoryActivity.
        assertEquals("2", category.getStringExtra("key"));
        assertEquals("都市", category.getStringExtra("title"));
        click(search.findViewById(R.id.id_rv_pop_book), "都市灵医");
        assertEquals("1003", started(NovelDetailActivity.class).getStringExtra("bookId"));
        // Only the book suggestion saved history: the author and category taps before it left
        // nothing.
        assertEquals("都市灵医", AppHelper.getInstance().getSearchHistory());

        // the "search for ..." line searches what was typed
        search.findViewById(R.id.id_ll_search_pop).performClick();
        idleUntil("results", () -> texts(search, R.id.id_xrv_book).contains("都市灵医"));
        // Searching from the panel hides it, and the typed text goes in front of the saved book
        // title.
        assertEquals(View.GONE, search.findViewById(R.id.id_ll_pop).getVisibility());
        assertEquals("都市####都市灵医", AppHelper.getInstance().getSearchHistory());
        // clearing the box hides the suggestions
        box(search).setText("");
        // An empty box hides the panel without searching.
        assertEquals(View.GONE, search.findViewById(R.id.id_ll_pop).getVisibility());
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchShowsTheEmptyState() {
        SearchActivity search = openSearch(startApp());
        // A blank keyword is refused: after 300 ms the results list was never inflated, the hot
        // words still show, and no history is saved.
        submit(search, "   ");
        idleFor(300);
        assertNull(search.findViewById(R.id.id_xrv_book));
        assertTrue(search.findViewById(R.id.id_rv_hot).isShown());
        assertEquals("", AppHelper.getInstance().getSearchHistory());

        // A keyword with no hit is still saved, and both the book tab and the book-list tab show
        // the empty text.
        submit(search, "无此书名");
        idleUntil("the empty state", () -> texts(search, R.id.id_fl_content).contains("暂无数据"));
        assertEquals("无此书名", AppHelper.getInstance().getSearchHistory());
        search.findViewById(R.id.id_ll_book_list).performClick();
        idleUntil("the empty book lists", () -> texts(search, R.id.id_fl_content).contains("暂无数据"));
    }

    @Test
    public void resultsLeadToTheBookTheAuthorAndTheCategory() {
        SearchActivity search = openSearch(startApp());
        // Three clickable parts of the results are checked: the book row, the author row and, for
        // a category keyword, the category header.
        submit(search, "沈知意");
        idleUntil("results", () -> books(search).contains("花间辞"));
        click(search.findViewById(R.id.id_xrv_book), "花间辞");
        assertEquals("1009", started(NovelDetailActivity.class).getStringExtra("bookId"));
        click(search.findViewById(R.id.id_rv_author), "沈知意");
        assertEquals("沈知意", started(SearchAuthorActivity.class).getStringExtra("author"));
        submit(search, "仙侠");
        idleUntil("header", () -> texts(search, R.id.id_rv_category).contains("仙侠"));
        click(search.findViewById(R.id.id_rv_category), "仙侠");
        // Category 仙侠 reaches SubCategoryActivity as key 3.
        assertEquals("3", started(SubCategoryActivity.class).getStringExtra("key"));
    }

    @Test
    @Config(qualifiers = "h900dp") // a screen tall enough for the whole filter panel
    public void sortAndFilterNarrowTheBooks() {
        SearchActivity search = openSearch(startApp());
        submit(search, "沈知意");
        // Two books of this author, in the default order, before any sort or filter.
        idleUntil("results", () -> books(search).size() == 2);
        assertEquals("[长安雪, 花间辞]", books(search).toString());
        // the sort and filter choices come with their own answer (/search/choice)
        TextView sort = search.findViewById(R.id.id_tv_sort);
        // The sort and filter choices come in a separate answer; waiting until the sort label
        // reads 按人气 makes sure they are in before the panels open.
        idleUntil("the sort choices", () -> "按人气".contentEquals(sort.getText()));

        search.findViewById(R.id.id_rl_sort).performClick();
        idleFor(100);
        assertEquals("[按人气, 按更新, 按收藏, 按字数]", texts(search, R.id.id_rv_sort).toString());
        // Choosing 按更新 reorders the two books, relabels the sort control and closes the sort
        // panel.
        click(search.findViewById(R.id.id_rv_sort), "按更新");
        idleUntil("sorted", () -> books(search).toString().equals("[花间辞, 长安雪]"));
        assertEquals("按更新", ((TextView) search.findViewById(R.id.id_tv_sort)).getText().toString());
        assertFalse(search.findViewById(R.id.id_ll_sort_pop).isShown());

        search.findViewById(R.id.id_rl_filter).performClick();
        idleFor(100);
        assertEquals("[玄幻, 都市, 仙侠, 科幻]", texts(search, R.id.id_rv_male).toString());
        assertEquals("[古言, 现言, 幻想言情, 青春校园]", texts(search, R.id.id_rv_female).toString());
        assertEquals("[30万字以下, 30-100万字, 100万字以上]", texts(search, R.id.id_rv_wordnum).toString());
        // Choosing 已完结 and confirming leaves only 长安雪 and closes the filter panel.
        click(search.findViewById(R.id.id_rv_status), "已完结");
        search.findViewById(R.id.id_tv_confirm).performClick();
        idleUntil("filtered", () -> books(search).toString().equals("[长安雪]"));
        assertFalse(search.findViewById(R.id.id_ll_filter_pop).isShown());

        // a category of another author's books leaves nothing
        search.findViewById(R.id.id_rl_filter).performClick();
        idleFor(100);
        // Filtering on 都市 matches none of this author's books, so the empty text shows.
        click(search.findViewById(R.id.id_rv_male), "都市");
        search.findViewById(R.id.id_tv_confirm).performClick();
        idleUntil("the empty state", () -> texts(search, R.id.id_fl_content).contains("暂无数据"));
    }

    @Test
    public void bookListResultsOpenTheList() {
        SearchActivity search = openSearch(startApp());
        submit(search, "长安");
        idleUntil("book results", () -> books(search).contains("长安雪"));
        // The book-list tab lists only the lists matching the keyword; tapping one starts
        // BookListDetailActivity with booklist_id 3.
        search.findViewById(R.id.id_ll_book_list).performClick();
        idleUntil("book lists", () -> texts(search, R.id.id_fl_content).contains("古风言情，一眼万年"));
        assertFalse(texts(search, R.id.id_fl_content).contains("修仙问道，一剑青云"));
        click(search.findViewById(R.id.id_fl_content), "古风言情，一眼万年");
        assertEquals("3", started(BookListDetailActivity.class).getStringExtra("booklist_id"));

        // a new keyword refreshes the open tab
        submit(search, "墨川");
        // A new keyword submitted while the book-list tab is open reloads that tab's content.
        idleUntil("book lists", () -> texts(search, R.id.id_fl_content).contains("修仙问道，一剑青云"));
        assertFalse(texts(search, R.id.id_fl_content).contains("古风言情，一眼万年"));
    }

    @Test
    public void moreBooksLoadPageByPageAtTheBottom() throws Exception {
        // the data has no keyword with more than one page of hits: the server is lent eleven
        // more books for this test
        List<Object> books = serverList(null, "books");
        // The size before is kept so the finally block removes exactly the added books and later
        // tests see the list as it was.
        int before = books.size();
        for (int i = 1; i <= 11; i++) {
            // Each extra book is a Gson copy of the first with its own id 9001 to 9011, title
            // 雪原纪事1 to 雪原纪事11 and a shared author, converted back to the list's element class.
            JsonObject copy = new Gson().toJsonTree(books.get(0)).getAsJsonObject();
            copy.addProperty("id", String.valueOf(9000 + i));
            copy.addProperty("name", "雪原纪事" + i);
            copy.addProperty("author", "北野");
            books.add(new Gson().fromJson(copy, books.get(0).getClass()));
        }
        try {
            SearchActivity search = openSearch(startApp());
            submit(search, "雪原纪事");
            idleUntil("page 1", () -> books(search).contains("雪原纪事1"));
            RecyclerView list = search.findViewById(R.id.id_xrv_book);
            // The first page holds ten of the eleven hits.
            assertEquals(10, rows(list));
            // Scrolling far past the end loads the next page, which holds only the eleventh book.
            list.scrollBy(0, 100000);
            idleUntil("page 2", () -> books(search).contains("雪原纪事11"));
            List<String> shown = books(search);
            assertEquals("雪原纪事11", shown.get(shown.size() - 1));
            assertEquals("雪原纪事10", shown.get(shown.size() - 2));
            assertEquals(11, rows(list));
            // the last page ends loading: no third request
            list.scrollBy(0, 100000);
            // The second page was short, so another scroll and 500 ms of idling add no rows.
            idleFor(500);
            assertEquals(11, rows(list));
        } finally {
            // Runs even when an assertion fails, so the added books never outlive this test.
            books.subList(before, books.size()).clear();
        }
    }

    /** Book rows in the list (without its refresh header, its header and its footer). */
    private static int rows(RecyclerView list) {
        // With eleven books loaded the adapter holds fourteen items, and this returns eleven.
        return list.getAdapter().getItemCount() - 3;
    }

    /**
     * Set by openSearch so later visits in the same test open the search again from the same main
     * screen.
     */
    private MainActivity main;

    private SearchActivity openSearch(MainActivity main) {
        this.main = main;
        return openSearchFrom(main);
    }

    static EditText box(SearchActivity search) {
        return search.findViewById(R.id.id_et_search);
    }

    /** The titles in the book results. */
    static List<String> books(SearchActivity search) {
        List<String> l = new ArrayList<>();
        ViewGroup list = search.findViewById(R.id.id_xrv_book);
        // Reads only the rows bound as children while the list is shown; a row without
        // id_img_cover is skipped, and its title is not read.
        for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.id_tv_name);
            if (list.getChildAt(i).findViewById(R.id.id_img_cover) != null) {
                l.add(name.getText().toString());
            }
        }
        return l;
    }

    /** The last activity of this class the app started. */
    static Intent started(Class<?> c) {
        // Every started intent is consumed, not only the matching one, so a later call sees only
        // starts made after this one; the last match wins.
        Intent found = null;
        Intent i;
        while ((i = nextStarted()) != null) {
            if (i.getComponent().getClassName().equals(c.getName())) {
                found = i;
            }
        }
        assertNotNull("started " + c.getSimpleName(), found);
        return found;
    }

    static SearchActivity openSearchFrom(MainActivity main) {
        idleFor(50); // as between two taps: ButterKnife takes clicks again once the looper has run
        // Clicks the search icon of the FindFragment that is not hidden; if none is shown, nothing
        // is clicked.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment && !f.isHidden()) {
                f.getView().findViewById(R.id.id_img_search).performClick();
            }
        }
        return follow(SearchActivity.class);
    }

    @Test
    public void theShelfLibraryAndBookListTabsOpenTheSearchToo() {
        MainActivity main = startApp();
        // For each bottom tab: idle so the previous click is released, tap the tab, tap the shown
        // fragment's search icon, and check the search screen loads its six hot words.
        for (int tab : new int[]{R.id.id_ly_shelf, R.id.id_ly_library, R.id.id_ly_booklist}) {
            idleFor(50);
            main.findViewById(tab).performClick();
            idleFor(50);
            View icon = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The last fragment that is not hidden and is on screen supplies the icon; if none
                // has id_img_search, icon stays null and the click throws.
                if (!f.isHidden() && f.getView() != null && f.getView().isShown()) {
                    icon = f.getView().findViewById(R.id.id_img_search);
                }
            }
            icon.performClick();
            SearchActivity search = follow(SearchActivity.class);
            idleUntil("hot words", () -> texts(search, R.id.id_rv_hot).size() == 6);
        }
    }

    /** Sends the keyboard's search action the way the screen listens for it. */
    static void submit(SearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.id_et_search);
        box.setText(keyword);
        // setText alone does not search; onEditorAction with IME_ACTION_SEARCH reaches the
        // screen's editor-action listener as the keyboard's key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** What the view of this id shows, once it is there. */
    static List<String> texts(android.app.Activity a, int id) {
        // An id not inflated yet gives an empty list, so idleUntil can poll before the view
        // exists.
        View v = a.findViewById(id);
        return v == null ? new ArrayList<>() : texts(v);
    }

    static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        collect(v, l);
        return l;
    }

    private static void collect(View v, List<String> l) {
        // Hidden views and their subtrees are skipped, and empty TextViews are left out, so lists
        // compare only text a user would see.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            l.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), l);
            }
        }
    }

    /** Taps the row that shows this text (its nearest clickable view). */
    static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("shown: " + text, v != null);
        // Climbs from the matching TextView to its first ancestor with a click listener, which is
        // the row or control; with no such ancestor the climb ends in an exception.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth first, returns the first shown TextView whose text equals the given one exactly;
     * hidden branches are never searched.
     */
    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
