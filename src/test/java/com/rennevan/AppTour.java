/*
 * Walks through a first launch with no assertions, printing the visible text of each screen as it
 * goes. It leans on AppTestCase: follow waits for the app to ask for an activity and builds it,
 * idleFor lets the main looper and answers run for a fixed time, and the base's teardown ends
 * whatever the tour leaves open.
 */
package com.rennevan;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.ui.other.guide.GuideHelpActivity;
import com.rennevan.ui.other.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The README's example run (not part of the test suite): the host's part only. It starts the app from
 * its launcher on a first run, taps where a user would, follows the activities the app starts and prints
 * what each screen shows. Server: -Drennevan.server=http://127.0.0.1:PORT, else one is started here.
 */
public class AppTour extends AppTestCase {

    @Test
    public void tour() {
        show(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        GuideHelpActivity guide = follow(GuideHelpActivity.class);
        show(guide);
        ViewPager pager = guide.findViewById(R.id.id_view_pager);
        // Jumps to the last guide page without smooth scrolling, and the short idle lets layout
        // and posted work settle before the pager's children are tapped.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idleFor(50);
        // Taps every view with a click listener under each child the pager holds, so the control
        // that moves on from the guide is clicked without naming its id; if none starts the taste
        // picker, the next follow fails on its timeout.
        for (int i = 0; i < pager.getChildCount(); i++) {
            tap(pager.getChildAt(i));
        }
        AdjustTasteActivity taste = follow(AdjustTasteActivity.class);
        // A fixed second of idling, not a condition, lets what the screen loads arrive before
        // printing; anything later just leaves the print shorter.
        idleFor(1000);
        show(taste);
        taste.findViewById(R.id.id_tv_right).performClick();
        MainActivity main = follow(MainActivity.class);
        // Each tab is clicked and given 1.5 seconds before its texts are printed, in this order.
        int[] tabs = {R.id.id_ly_find, R.id.id_ly_shelf, R.id.id_ly_library, R.id.id_ly_booklist, R.id.id_ly_mine};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            idleFor(1500);
            show(main);
        }
    }

    /**
     * Clicks the view itself when it has a listener, then recurses depth-first into its children,
     * so a parent and a child can both fire; unlike collect, hidden views are not skipped.
     */
    private static void tap(View v) {
        if (v.hasOnClickListeners()) {
            v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tap(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /**
     * Prints one line per screen; the LinkedHashSet keeps first-seen order and drops repeats, so a
     * text shown twice prints once.
     */
    private static void show(Activity activity) {
        Set<String> texts = new LinkedHashSet<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private static void collect(View v, Set<String> texts) {
        // A view that is not VISIBLE cuts off its whole subtree from the walk.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Newlines become spaces so each screen stays on one printed line.
            texts.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
