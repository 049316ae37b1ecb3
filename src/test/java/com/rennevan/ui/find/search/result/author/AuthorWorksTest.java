/*
 * Drives the author link on a book's detail page through to the author's page and back to a detail
 * page. It opens the detail for the ranked row "1.荒古神碑" and clicks the author name. It checks the
 * author page's title and its two listed works in order, then taps the second work and waits until
 * the new detail page shows that work's name.
 */
package com.rennevan.ui.find.search.result.author;

import static com.rennevan.ui.library.LibraryTest.clickRow;
import static com.rennevan.ui.library.LibraryTest.rowTexts;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.detail.NovelDetailTest;

import org.junit.Test;

import java.util.Arrays;

/** The detail page's author name lists the author's works. */
public class AuthorWorksTest extends AppTestCase {

    @Test
    public void authorNameListsTheAuthorsWorksAndOpensOne() {
        NovelDetailActivity detail = NovelDetailTest.openBook("1.荒古神碑");
        detail.findViewById(R.id.id_tv_author).performClick();
        SearchAuthorActivity author = follow(SearchAuthorActivity.class);
        assertEquals("墨川", ((TextView) author.findViewById(R.id.id_tv_title)).getText().toString());
        RecyclerView rv = author.findViewById(R.id.id_rv);
        // The author's works arrive asynchronously, so this polls until exactly two names are laid
        // out before comparing their order.
        idleUntil("the author's books", () -> rowTexts(rv).size() == 2);
        assertEquals(Arrays.asList("荒古神碑", "青云剑歌"), rowTexts(rv));
        clickRow(rv, "青云剑歌");
        NovelDetailActivity other = follow(NovelDetailActivity.class);
        TextView name = other.findViewById(R.id.id_tv_name);
        // The name is filled in after the detail loads, so this polls instead of asserting at
        // once.
        idleUntil("the other work's detail", () -> "青云剑歌".equals(name.getText().toString()));
    }
}
