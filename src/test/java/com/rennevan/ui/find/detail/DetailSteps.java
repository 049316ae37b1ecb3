/*
 * Opens a book's detail from the find feed the way a finger would: it taps views of the feed until
 * one starts NovelDetailActivity, then builds that activity from the captured intent with
 * Robolectric and waits until its detail data has arrived. feed locates the shown page's list,
 * tapUntilDetail walks its views depth first and drains the started intents after each tap, and
 * loaded reads a private field by reflection to tell when loading is done.
 */
package com.rennevan.ui.find.detail;

import static com.rennevan.AppTestCase.follow;
import static com.rennevan.AppTestCase.idleFor;
import static com.rennevan.AppTestCase.idleUntil;
import static com.rennevan.AppTestCase.nextStarted;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rennevan.R;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.main.MainActivity;

import org.robolectric.Robolectric;

/** Opens a book's detail page the way a user does: a tap on a book of the find feed. */
public final class DetailSteps {

    private DetailSteps() {
    }

    public static NovelDetailActivity openBookFromFeed(MainActivity main) {
        RecyclerView list = feed(main);
        // Waits until the feed has an adapter with at least one item, then idles 100 ms more so
        // rows are bound before any tap.
        idleUntil("feed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        idleFor(100);
        Intent found = tapUntilDetail(list);
        if (found == null) {
            throw new AssertionError("no book on the feed opens a detail page");
        }
        // Robolectric only records an activity start, so the detail activity is built and set up
        // by hand from the intent the tap produced.
        NovelDetailActivity detail = Robolectric.buildActivity(NovelDetailActivity.class, found).setup().get();
        idleUntil("book detail", () -> loaded(detail));
        idleFor(100);
        return detail;
    }

    private static boolean loaded(NovelDetailActivity detail) {
        try {
            // The private bookDetailBean field turns non-null once the detail answer is stored; if
            // the field is renamed, getDeclaredField throws and the test fails with an
            // AssertionError.
            java.lang.reflect.Field f = NovelDetailActivity.class.getDeclaredField("bookDetailBean");
            f.setAccessible(true);
            return f.get(detail) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView feed(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment && !f.isHidden()) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    // Among the FindFragment's pages, the one with the user-visible hint and a
                    // view is the page on screen; its id_rv is the feed.
                    if (page.getUserVisibleHint() && page.getView() != null) {
                        return page.getView().findViewById(R.id.id_rv);
                    }
                }
            }
        }
        throw new AssertionError("find feed not shown");
    }

    private static Intent tapUntilDetail(View v) {
        // Clicks each view that has a listener, except RecyclerViews, idles 10 ms, then drains
        // every started intent and returns the first aimed at NovelDetailActivity; intents for
        // other screens are discarded.
        if (v.hasOnClickListeners() && !(v instanceof RecyclerView)) {
            v.performClick();
            idleFor(10);
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(NovelDetailActivity.class.getName())) {
                    return i;
                }
            }
        }
        // Depth first over the children: the first tap that opens a detail ends the walk, and null
        // means no view in this subtree opened one.
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                Intent i = tapUntilDetail(((ViewGroup) v).getChildAt(k));
                if (i != null) {
                    return i;
                }
            }
        }
        return null;
    }
}
