/*
 * Tests the first-run help pager and the one-time guide overlays on the main screen. The first
 * test marks the taste as already chosen and starts the launcher. It checks that the pager has
 * three pages and taps everything on them, which clears the guide flag and opens the main screen
 * directly. The second test shows the feed's overlay and then the shelf's overlay, each hidden by
 * a tap, and the saved flags then keep the shelf's overlay hidden on the next start.
 */
package com.rennevan.ui.other.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.ui.find.FindTabs;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.other.welcome.WelcomeActivity;
import com.rennevan.ui.shelf.ShelfFragment;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MySharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The first-run help pager and the one-time guide overlays. */
public class GuideHelpActivityTest extends AppTestCase {

    @Test
    public void helpPagerOfThreeImagesGoesStraightToTheMainScreenWhenTheTasteIsChosen() {
        // With the taste already chosen, finishing the guide goes straight to the main screen and
        // not to the taste picker, as it does in StartTest.
        AppHelper.getInstance().setFirstOpenTaste();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        GuideHelpActivity guide = follow(GuideHelpActivity.class);
        ViewPager pager = guide.findViewById(R.id.id_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last page without animation; the short idle lets the pager attach its
        // pages.
        pager.setCurrentItem(2, false);
        idleFor(50);
        // Clicks every view that has a listener in every attached page, so whichever view ends the
        // guide is tapped without naming its id.
        for (int i = 0; i < pager.getChildCount(); i++) {
            clickAll(pager.getChildAt(i));
        }
        assertFalse(AppHelper.getInstance().isFirstOpenGuide());
        follow(MainActivity.class);
    }

    @Test
    public void guideOverlaysShowOnceUntilTapped() {
        MainActivity main = startApp();
        View overlay = main.findViewById(R.id.id_img_guide);
        assertEquals("the feed's guide", View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        // The feed overlay's tap saves "sp_guide_choice" as false; the default of true means an
        // unsaved flag fails this check.
        assertFalse(MySharedPreUtil.getInstance().getBoolean("sp_guide_choice", true));

        main.findViewById(R.id.id_ly_shelf).performClick();
        // The same overlay view shows the shelf's guide once the shelf tab is shown; the 200 ms
        // idle gives it time to appear.
        idleUntil("the shelf", () -> FindTabs.shown(main) instanceof ShelfFragment);
        idleFor(200);
        assertEquals("the shelf's guide", View.VISIBLE, overlay.getVisibility());
        overlay.performClick();

        // A second start in the same test reads the flags saved by the taps above, so the shelf's
        // overlay is no longer visible.
        MainActivity again = startApp();
        again.findViewById(R.id.id_ly_shelf).performClick();
        idleFor(200);
        assertTrue(again.findViewById(R.id.id_img_guide).getVisibility() != View.VISIBLE);
    }

    /**
     * Depth first: a view's own listener fires before any of its children's.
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
}
