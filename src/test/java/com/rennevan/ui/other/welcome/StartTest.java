/*
 * Tests the path from the launcher to the main screen, on a first run and on a later one. On a
 * first run no flags are set, so the launcher opens the help pager. Tapping everything on its last
 * page clears the guide flag and opens the taste picker, whose skip button leads to the main
 * screen. A later run goes through startApp. assertFeedShown then checks that the find tab is the
 * one shown and that its visible page's list fills from the server.
 */
package com.rennevan.ui.other.welcome;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.ui.other.guide.GuideHelpActivity;
import com.rennevan.utils.AppHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** From the launcher to the main screen, on a first run and on a later one. */
public class StartTest extends AppTestCase {

    @Test
    public void firstRunGoesThroughTheGuideAndTheTastePickerToTheFeed() {
        // Nothing is marked as seen, so the launcher opens the help pager first.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        GuideHelpActivity guide = follow(GuideHelpActivity.class);
        ViewPager pager = guide.findViewById(R.id.id_view_pager);
        // Jumps to the last page without animation: count - 1, which is index 2 for three pages.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idleFor(50);
        for (int i = 0; i < pager.getChildCount(); i++) {
            clickAll(pager.getChildAt(i));
        }
        assertFalse(AppHelper.getInstance().isFirstOpenGuide());
        // The guide flag is cleared but the taste is still unchosen, so the taste picker follows
        // the guide.
        AdjustTasteActivity taste = follow(AdjustTasteActivity.class);
        // The right toolbar label is the picker's skip button.
        taste.findViewById(R.id.id_tv_right).performClick();
        assertFeedShown(follow(MainActivity.class));
    }

    @Test
    public void laterRunGoesStraightToTheFeed() {
        // the server has a start-up ad: the ad screen shows it and its skip ring moves on
        assertFeedShown(startApp());
    }

    /**
     * Depth first: a view's own listener fires before any of its children's, as in
     * GuideHelpActivityTest.
     */
    private static void clickAll(View v) {
        if (v.hasOnClickListeners()) {
            v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickAll(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /**
     * Package-visible so other tests can reuse it. It takes the visible FindFragment, then its
     * child fragment whose user-visible hint is set, and waits until that page's list holds items.
     */
    static void assertFeedShown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Every fragment is scanned, and the last match is kept.
            if (f instanceof FindFragment && !f.isHidden()) {
                shown = f;
            }
        }
        // If no child page has its hint set, page stays null and the view lookup throws, failing
        // the test.
        assertTrue("find tab selected", shown != null);
        Fragment page = null;
        for (Fragment f : shown.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                page = f;
            }
        }
        RecyclerView list = page.getView().findViewById(R.id.id_rv);
        idleUntil("the feed from the server", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }
}
